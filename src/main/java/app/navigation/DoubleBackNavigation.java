/*
 * Implements ConfirmCardRouter with back navigation of one or two steps on the controller held by
 * the shared NavControllerHolder. Any step is skipped while that holder is empty.
 */
package app.navigation;

import kotlin.jvm.internal.Intrinsics;
import androidx.navigation.NavController;

import confirmcard.ConfirmCardRouter;


public final class DoubleBackNavigation implements ConfirmCardRouter {

    public final NavControllerHolder navigator;

    public DoubleBackNavigation(NavControllerHolder controllerHolder) {
        Intrinsics.checkNotNullParameter(controllerHolder, "navigator");
        navigator = controllerHolder;
    }

    @Override
    public void goBackTwice() {
        NavController controller = navigator.controller;
        if (controller != null) {
            controller.popBackStack();
        }

        // The holder is read again rather than reusing the first controller. The second pop
        // therefore uses whatever controller is held at that moment and is null-checked on its
        // own.
        NavController innerController = navigator.controller;
        if (innerController != null) {
            innerController.popBackStack();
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
