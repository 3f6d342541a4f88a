/*
 * Implements PhoneNumberRouter for the phone-number screen. It follows fixed action ids to the
 * permission dialog, confirmation, country choice, user agreement and host settings, or pops back.
 * Every method reads the controller from the shared NavControllerHolder when it is called and does
 * nothing while the holder is empty. Only openConfirmation carries data: a Position passed on to
 * the confirmation screen.
 */
package app.navigation;

import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;

import androidx.navigation.NavController;

import com.zenvinia.mytaxi.R;
import com.zenvinia.mytaxi.navigationFragments.ExtensionsKt;

import logging.Logger2;

import phonenumber.PhoneNumberRouter;


import uz.mytaxi.core.model.Position;

public final class PhoneNumberNavigation implements PhoneNumberRouter {

    public final NavControllerHolder navigator;

    public PhoneNumberNavigation(NavControllerHolder navigator) {
        Intrinsics.checkNotNullParameter(navigator, "navigator");
        this.navigator = navigator;
    }

    @Override
    public void openPermissionExplanation() {
        NavController controller = navigator.controller;
        if (controller != null) {
            ExtensionsKt.navigateIfNotCurrent(controller, R.id.action_phoneNumberFragment_to_permissionExplanationDialog);
        }
    }

    /**
     * The position is not null-checked. It is logged and stored as a Parcelable under
     * "register_lat_long" exactly as given. The log call runs and the Bundle is built even when no
     * controller is held.
     */
    @Override
    public void openConfirmation(Position position) {
        Logger2.forest.log("Position before navigating: " + position);
        Bundle bundle = new Bundle();
        bundle.putParcelable("register_lat_long", position);

        NavController controller = navigator.controller;
        if (controller != null) {
            ExtensionsKt.navigateToWithArgsIfNotCurrent(
                    controller,
                    R.id.action_phoneNumberFragment_to_confirmationFragment,
                    bundle);
        }
    }

    @Override
    public void openChooseCountry() {
        NavController controller = navigator.controller;
        if (controller != null) {
            ExtensionsKt.navigateIfNotCurrent(controller, R.id.action_phoneNumberFragment_to_chooseCountryFragment);
        }
    }

    /**
     * Pops one back-stack entry. The result of popBackStack is ignored.
     */
    @Override
    public void goBack() {
        NavController controller = navigator.controller;
        if (controller != null) {
            controller.popBackStack();
        }
    }

    @Override
    public void openUserAgreement() {
        NavController controller = navigator.controller;
        if (controller != null) {
            ExtensionsKt.navigateIfNotCurrent(controller, R.id.action_phoneNumberFragment_to_userAgreementFragment);
        }
    }

    @Override
    public void openHostSettings() {
        NavController controller = navigator.controller;
        if (controller != null) {
            ExtensionsKt.navigateIfNotCurrent(controller, R.id.action_phoneNumberFragment_to_hostSettingsFragment);
        }
    }
}
