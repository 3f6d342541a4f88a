/*
 * Implements PaymentTypeCallbacks by binding each callback of the payment-type screen either to
 * one outgoing action id or to a single back step. The action id in each body fixes the
 * destination, not the callback's name. The controller is read from the shared NavControllerHolder
 * on every call, and each callback does nothing while it is null.
 */
package app.navigation;

import kotlin.jvm.internal.Intrinsics;
import androidx.navigation.NavController;

import com.zenvinia.mytaxi.R;
import com.zenvinia.mytaxi.navigationFragments.ExtensionsKt;

import payment.PaymentTypeCallbacks;
import payment.PaymentTypeToPayDebtAction;


public final class PaymentTypeNavigation implements PaymentTypeCallbacks {

    public final NavControllerHolder navigator;

    public PaymentTypeNavigation(NavControllerHolder navigator) {
        Intrinsics.checkNotNullParameter(navigator, "navigator");
        this.navigator = navigator;
    }

    @Override
    public void onPayClick() {
        NavController controller = navigator.controller;
        if (controller != null) {
            ExtensionsKt.navigateIfNotCurrent(controller, R.id.action_paymentTypeFragment_to_addCardFragment);
        }
    }

    @Override
    public void onCancelClick() {
        NavController controller = navigator.controller;
        if (controller != null) {
            ExtensionsKt.navigateIfNotCurrent(controller, R.id.action_paymentTypeFragment_to_corporateAdvertisementFragment);
        }
    }

    @Override
    public void onRetry() {
        NavController controller = navigator.controller;
        if (controller != null) {
            ExtensionsKt.navigateIfNotCurrent(controller, R.id.action_paymentTypeFragment_to_bonusBalanceAdvertiseFragment);
        }
    }

    /**
     * The amount is checked non-null, wrapped in a PaymentTypeToPayDebtAction and sent as
     * directions, so the pay-debt screen receives it as a typed argument. The action is built even
     * when no controller is held.
     */
    @Override
    public void onAmountChanged(String amount) {
        Intrinsics.checkNotNullParameter(amount, "amount");

        PaymentTypeToPayDebtAction action = new PaymentTypeToPayDebtAction(amount);
        NavController controller = navigator.controller;
        if (controller != null) {
            ExtensionsKt.navigateToDirectionsIfNotCurrent(controller, action);
        }
    }

    /**
     * Closing pops one entry instead of following an action, returning to whatever destination
     * lies below payment type on the back stack.
     */
    @Override
    public void onCloseClick() {
        NavController controller = navigator.controller;
        if (controller != null) {
            controller.popBackStack();
        }
    }

    @Override
    public void onDismiss() {
        NavController controller = navigator.controller;
        if (controller != null) {
            ExtensionsKt.navigateIfNotCurrent(controller, R.id.action_paymentTypeFragment_to_editCardFragment);
        }
    }
}
