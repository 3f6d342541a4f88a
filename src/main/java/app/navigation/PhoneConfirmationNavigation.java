/*
 * Implements ConfirmationNavigator for the confirmation screen. Each callback either follows one
 * fixed action id, to name entry or to the start activity, or pops one entry. All of them go
 * through the controller currently in the shared NavControllerHolder and do nothing while it is
 * empty. Equality, hashing and text form depend only on that holder.
 */
package app.navigation;

import kotlin.jvm.internal.Intrinsics;
import androidx.navigation.NavController;

import com.zenvinia.mytaxi.R;
import com.zenvinia.mytaxi.navigationFragments.ExtensionsKt;

import app.auth.confirmation.ConfirmationNavigator;


public final class PhoneConfirmationNavigation implements ConfirmationNavigator {

    public final NavControllerHolder navigator;

    public PhoneConfirmationNavigation(NavControllerHolder navigator) {
        Intrinsics.checkNotNullParameter(navigator, "navigator");
        this.navigator = navigator;
    }

    @Override
    public void onConfirm() {
        NavController controller = navigator.controller;
        if (controller != null) {
            ExtensionsKt.navigateIfNotCurrent(controller, R.id.action_confirmationFragment_to_enterNameFragment);
        }
    }

    @Override
    public void onResend() {
        NavController controller = navigator.controller;
        if (controller != null) {
            ExtensionsKt.navigateIfNotCurrent(controller, R.id.action_confirmationFragment_to_startActivity);
        }
    }

    @Override
    public void onBack() {
        NavController controller = navigator.controller;
        if (controller != null) {
            controller.popBackStack();
        }
    }


    /**
     * The holder part of the text is NavControllerHolder's default Object string, not a
     * description of the controller.
     */
    @Override
    public String toString() {
        return new StringBuilder("PhoneConfirmationNavigation(navigator=").append(navigator).append(')').toString();
    }

    /**
     * Two instances are equal when they hold the same holder. NavControllerHolder does not
     * override equals, so this compares holder identity. hashCode uses the same holder, which
     * keeps it consistent with equals.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof PhoneConfirmationNavigation)) return false;
        PhoneConfirmationNavigation phoneConfirmationNavigation = (PhoneConfirmationNavigation) obj;
        if (!Intrinsics.areEqual(navigator, phoneConfirmationNavigation.navigator)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return navigator.hashCode();
    }
}
