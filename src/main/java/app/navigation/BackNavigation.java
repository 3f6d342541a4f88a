package app.navigation;

import androidx.navigation.NavController;

import back.BackRouter;

import util.Checks;

/**
 * Holds only the shared holder. goBack does nothing until a controller has been put into it.
 */
public final class BackNavigation implements BackRouter {

    public final NavControllerHolder navigator;

    public BackNavigation(NavControllerHolder navigator) {
        Checks.checkNotNull("navigator", navigator);
        this.navigator = navigator;
    }

    @Override
    public void goBack() {
        NavController controller = navigator.controller;
        if (controller != null) {
            controller.p();
        }
    }
}
