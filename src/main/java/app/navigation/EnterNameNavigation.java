/*
 * Implements EnterNameRouter for the name-entry screen: openStartActivity follows the action to
 * the start activity, and goBack pops one entry. Both fetch the controller from the shared
 * NavControllerHolder on each call, so a holder filled after construction still works. Both do
 * nothing while the holder is empty.
 */
package app.navigation;

import kotlin.jvm.internal.Intrinsics;
import androidx.navigation.NavController;

import com.zenvinia.mytaxi.R;
import com.zenvinia.mytaxi.navigationFragments.ExtensionsKt;

import entername.EnterNameRouter;


public final class EnterNameNavigation implements EnterNameRouter {

    public final NavControllerHolder navigator;

    public EnterNameNavigation(NavControllerHolder navigator) {
        Intrinsics.checkNotNullParameter(navigator, "navigator");
        this.navigator = navigator;
    }

    @Override
    public void openStartActivity() {
        NavController controller = navigator.controller;
        if (controller != null) {
            ExtensionsKt.navigateIfNotCurrent(controller, R.id.action_enterNameFragment_to_startActivity);
        }
    }

    @Override
    public void goBack() {
        NavController controller = navigator.controller;
        if (controller != null) {
            controller.popBackStack();
        }
    }
}
