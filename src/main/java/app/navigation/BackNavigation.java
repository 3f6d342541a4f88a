/*
 * Implements BackRouter with a single back step. goBack pops the top entry of the NavController
 * held in the shared NavControllerHolder, and does nothing while that holder has no controller.
 */
package app.navigation;

import kotlin.jvm.internal.Intrinsics;
import androidx.navigation.NavController;

import back.BackRouter;


public final class BackNavigation implements BackRouter {

    public final NavControllerHolder navigator;

    public BackNavigation(NavControllerHolder navigator) {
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
