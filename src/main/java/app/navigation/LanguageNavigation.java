/*
 * Implements LanguageRouter with a single forward step. openPhoneNumber passes the
 * language-to-phone-number action id to navigateIfNotCurrent on the controller currently held in
 * the shared NavControllerHolder, or does nothing if none is held.
 */
package app.navigation;

import kotlin.jvm.internal.Intrinsics;
import androidx.navigation.NavController;

import com.zenvinia.mytaxi.R;
import com.zenvinia.mytaxi.navigationFragments.ExtensionsKt;

import language.LanguageRouter;


public final class LanguageNavigation implements LanguageRouter {

    public final NavControllerHolder navigator;

    public LanguageNavigation(NavControllerHolder navigator) {
        Intrinsics.checkNotNullParameter(navigator, "navigator");
        this.navigator = navigator;
    }

    @Override
    public void openPhoneNumber() {
        NavController controller = navigator.controller;
        if (controller != null) {
            ExtensionsKt.navigateIfNotCurrent(controller, R.id.action_chooseLanguageFragment_to_phoneNumberFragment);
        }
    }
}
