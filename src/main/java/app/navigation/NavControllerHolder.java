package app.navigation;

import androidx.navigation.NavController;

/**
 * Null until assigned. The routers read it afresh on every call.
 */
public final class NavControllerHolder {
    public NavController controller;

    /** The main screen's name for the held controller. */
    public NavController getNavController() {
        return controller;
    }

    public void setNavController(NavController navController) {
        this.controller = navController;
    }
}
