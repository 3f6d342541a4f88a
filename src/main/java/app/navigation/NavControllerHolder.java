package app.navigation;

import androidx.navigation.NavController;

/**
 * Null until assigned. The routers read it afresh on every call.
 */
public final class NavControllerHolder {
    public NavController controller;
}
