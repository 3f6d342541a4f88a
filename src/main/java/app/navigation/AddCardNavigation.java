/*
 * Implements AddCardRouter by turning each request from the add-card screen into one NavController
 * call. Each method reads the controller from the shared NavControllerHolder when it is called,
 * and does nothing when that controller is null. Data for the next screen travels in a Bundle
 * under a fixed key, and the receiving screen must read it by that key.
 */
package app.navigation;

import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;

import androidx.navigation.NavController;

import com.zenvinia.mytaxi.R;
import com.zenvinia.mytaxi.navigationFragments.ExtensionsKt;

import addcard.AddCardRouter;


import uz.mytaxi.core.model.payment.Confirmation;

public final class AddCardNavigation implements AddCardRouter {

    /**
     * This is the shared holder, not a controller. The controller may be set or swapped after
     * construction, and each call sees whichever one is held at that moment.
     */
    public final NavControllerHolder navigator;

    public AddCardNavigation(NavControllerHolder navigator) {
        Intrinsics.checkNotNullParameter(navigator, "navigator");
        this.navigator = navigator;
    }

    /**
     * Puts the URL under "confirm_url" and hands it, with the confirm-Upay action id, to
     * navigateToWithArgsIfNotCurrent. A null URL fails the not-null check before any Bundle is
     * built.
     */
    @Override
    public void openConfirmUpay(String str) {
        Intrinsics.checkNotNullParameter(str, "confirmUrl");
        Bundle bundle = new Bundle();
        bundle.putString("confirm_url", str);

        NavController controller = navigator.controller;
        if (controller != null) {
            ExtensionsKt.navigateToWithArgsIfNotCurrent(
                    controller,
                    R.id.action_addCardFragment_to_confirmUpayCardFragment,
                    bundle);
        }
    }

    /**
     * Follows the same pattern as openConfirmUpay, except that the Confirmation goes in as a
     * Parcelable under "confirmation".
     */
    @Override
    public void openConfirmation(Confirmation confirmation) {
        Intrinsics.checkNotNullParameter(confirmation, "confirmation");
        Bundle bundle = new Bundle();
        bundle.putParcelable("confirmation", confirmation);

        NavController controller = navigator.controller;
        if (controller != null) {
            ExtensionsKt.navigateToWithArgsIfNotCurrent(
                    controller,
                    R.id.action_addCardFragment_to_confirmCardFragment,
                    bundle);
        }
    }

    @Override
    public void openCardScan() {
        NavController controller = navigator.controller;
        if (controller != null) {
            ExtensionsKt.navigateIfNotCurrent(controller, R.id.action_addCardFragment_to_cardScanFragment);
        }
    }

    /**
     * Pops one entry off the back stack. The Boolean that popBackStack returns is ignored.
     */
    @Override
    public void goBack() {
        NavController controller = navigator.controller;
        if (controller != null) {
            controller.popBackStack();
        }
    }
}
