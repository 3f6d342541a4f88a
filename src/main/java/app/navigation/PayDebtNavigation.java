/*
 * Implements PayDebtActionListener for the pay-debt screen: onDismiss follows the action to
 * add-card, and onNavigateBack pops one back-stack entry. Each call reads the controller from the
 * shared NavControllerHolder and does nothing while that holder is empty. No arguments are passed
 * on.
 */
package app.navigation;

import kotlin.jvm.internal.Intrinsics;
import androidx.navigation.NavController;

import com.zenvinia.mytaxi.R;
import com.zenvinia.mytaxi.navigationFragments.ExtensionsKt;

import app.debt.PayDebtActionListener;


public final class PayDebtNavigation implements PayDebtActionListener {

    public final NavControllerHolder navigator;

    public PayDebtNavigation(NavControllerHolder navigator) {
        Intrinsics.checkNotNullParameter(navigator, "navigator");
        this.navigator = navigator;
    }

    @Override
    public void onDismiss() {
        NavController controller = navigator.controller;
        if (controller != null) {
            ExtensionsKt.navigateIfNotCurrent(controller, R.id.action_payDebtFragment_to_addCardFragment);
        }
    }

    @Override
    public void onNavigateBack() {
        NavController controller = navigator.controller;
        if (controller != null) {
            controller.popBackStack();
        }
    }
}
