/*
 * Implements OrderStatusListener for the create-order screen by binding each callback to one fixed
 * create-order action id. The destination is set by that id, not by the callback's name. Every
 * callback reads the controller from the shared NavControllerHolder when it is called, and each is
 * a no-op while that controller is null.
 */
package app.navigation;

import kotlin.jvm.internal.Intrinsics;
import androidx.navigation.NavController;

import com.zenvinia.mytaxi.R;
import com.zenvinia.mytaxi.navigationFragments.ExtensionsKt;

import app.decor.OrderStatusListener;
import app.decor.ToPayDebtAction;


public final class CreateOrderNavigation implements OrderStatusListener {

    public final NavControllerHolder navigator;

    public CreateOrderNavigation(NavControllerHolder navigator) {
        Intrinsics.checkNotNullParameter(navigator, "navigator");
        this.navigator = navigator;
    }

    @Override
    public void onDismiss() {
        NavController controller = navigator.controller;
        if (controller != null) {
            ExtensionsKt.navigateIfNotCurrent(controller, R.id.action_createOrder_to_addPromocodeFragment3);
        }
    }

    @Override
    public void onRetry() {
        NavController controller = navigator.controller;
        if (controller != null) {
            ExtensionsKt.navigateIfNotCurrent(controller, R.id.action_createOrder_to_bonusBalanceAdvertiseFragment);
        }
    }

    /**
     * The string is checked under the name "amount" and wrapped in a ToPayDebtAction, then
     * navigated to as directions. It therefore reaches the pay-debt screen as a typed argument
     * rather than through a hand-built Bundle. The action is built even when no controller is
     * held.
     */
    @Override
    public void showMessage(String str) {
        Intrinsics.checkNotNullParameter(str, "amount");

        ToPayDebtAction action = new ToPayDebtAction(str);
        NavController controller = navigator.controller;
        if (controller != null) {
            ExtensionsKt.navigateToDirectionsIfNotCurrent(controller, action);
        }
    }

    @Override
    public void onHide() {
        NavController controller = navigator.controller;
        if (controller != null) {
            ExtensionsKt.navigateIfNotCurrent(controller, R.id.action_createOrder_to_corporateAdvertiseFragment);
        }
    }

    @Override
    public void onShow() {
        NavController controller = navigator.controller;
        if (controller != null) {
            ExtensionsKt.navigateIfNotCurrent(controller, R.id.action_createOrder_to_addCardFragment);
        }
    }
}
