/*
 * Implements BackOnlyRouter in the same way. goBack reads the current controller from the shared
 * NavControllerHolder when it is called and pops one back-stack entry, or does nothing when no
 * controller is held.
 */
package app.navigation;

import kotlin.jvm.internal.Intrinsics;
import androidx.navigation.NavController;

import backonly.BackOnlyRouter;


public final class BackOnlyNavigation implements BackOnlyRouter {

    public final NavControllerHolder navigator;

    public BackOnlyNavigation(NavControllerHolder navigator) {
        Intrinsics.checkNotNullParameter(navigator, "navigator");
        this.navigator = navigator;
    }

    @Override
    public void goBack() {
        NavController controller = navigator.controller;
        if (controller != null) {
            controller.popBackStack();
        }
    }
}
