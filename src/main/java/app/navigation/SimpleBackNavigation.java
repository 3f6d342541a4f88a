/*
 * Implements PaymentCardActions by treating notifyChanged as a back step. It pops one entry off
 * the controller held in the shared NavControllerHolder, and does nothing while no controller is
 * held.
 */
package app.navigation;

import kotlin.jvm.internal.Intrinsics;
import androidx.navigation.NavController;

import feature.payment.ui.PaymentCardActions;


public final class SimpleBackNavigation implements PaymentCardActions {

    public final NavControllerHolder navigator;

    public SimpleBackNavigation(NavControllerHolder navigator) {
        Intrinsics.checkNotNullParameter(navigator, "navigator");
        this.navigator = navigator;
    }

    @Override
    public void notifyChanged() {
        NavController controller = navigator.controller;
        if (controller != null) {
            controller.popBackStack();
        }
    }
}
