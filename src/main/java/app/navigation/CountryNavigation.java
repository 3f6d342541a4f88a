/*
 * Routes the choose-country screen. openPhoneNumber moves on to phone-number entry, carrying the
 * chosen country code and flag name, and goBack pops one entry. Both read the controller from the
 * shared NavControllerHolder when they are called, and both do nothing when it is null.
 */
package app.navigation;

import kotlin.jvm.internal.Intrinsics;
import androidx.navigation.NavController;

import com.zenvinia.mytaxi.R;
import com.zenvinia.mytaxi.navigationFragments.ExtensionsKt;

import androidx.core.os.BundleKt;

import ui.adapters.ChooseCountryRouter;

import kotlin.Pair;
import kotlin.text.Regex;


public final class CountryNavigation implements ChooseCountryRouter {

    /**
     * Unlike the other routers, this field is not final, so the holder itself can be replaced
     * after construction.
     */
    public NavControllerHolder navigator;

    public CountryNavigation(NavControllerHolder navControllerHolder) {
        Intrinsics.checkNotNullParameter(navControllerHolder, "navigator");
        this.navigator = navControllerHolder;
    }

    @Override
    public void openPhoneNumber(String countryCode, String flagName) {
        Intrinsics.checkNotNullParameter(countryCode, "countryCode");
        Intrinsics.checkNotNullParameter(flagName, "flagName");

        NavController controller = navigator.controller;
        if (controller != null) {
            // The pattern matches a single '(' or ')'. The value sent under "country_code" is the
            // code with the brackets removed, not the raw argument.
            countryCode = new Regex("[()]").replace(countryCode, "");

            // The arguments go into a Bundle built by bundleOf. The receiver reads the cleaned
            // code under "country_code" and the unchanged flag name under "flag_name_auth". For
            // example, "(12)" is sent as "12". The brackets are stripped only when a controller is
            // held.
            ExtensionsKt.navigateToWithArgsIfNotCurrent(
                    controller,
                    R.id.action_chooseCountryFragment_to_phoneNumberFragment,
                    BundleKt.bundleOf(
                            new Pair<>("country_code", countryCode),
                            new Pair<>("flag_name_auth", flagName)
                    ));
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
