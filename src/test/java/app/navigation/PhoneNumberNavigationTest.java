/*
 * Checks sign-up navigation from the phone screen using a real NavController over a hand-built
 * graph. ScreenNavigator is registered under the name "screen"; it records the last arguments it
 * received and how many times navigate was called. setGraph opens the start destination through
 * it, which accounts for one call. The first test calls PhoneNumberNavigation.openConfirmation
 * twice and the second calls navigateIfNotCurrent twice. In both, a count of 2 shows the repeated
 * request did not navigate again.
 */
package app.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.os.Bundle;

import androidx.navigation.NavAction;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.NavGraphNavigator;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigator;

import com.zenvinia.mytaxi.R;
import com.zenvinia.mytaxi.navigationFragments.ExtensionsKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import uz.mytaxi.core.model.Position;

/** Sign-up: the phone screen goes on to the code confirmation with the rider's position, once. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PhoneNumberNavigationTest {

    /** Records the screens it is asked to show. */
    @Navigator.Name("screen")
    public static final class ScreenNavigator extends Navigator<NavDestination> {
        /**
         * Arguments of the latest navigate call; the first test reads the position back from them.
         */
        Bundle lastArgs;
        /**
         * Counts every navigate call, including the one setGraph makes for the start destination.
         */
        int shown;

        @Override
        public NavDestination createDestination() {
            // Destinations are created from this navigator, so the controller sends all navigation
            // to them through it.
            return new NavDestination(this);
        }

        @Override
        public NavDestination navigate(NavDestination destination, Bundle args, NavOptions options, Navigator.Extras extras) {
            lastArgs = args;
            shown++;
            // Returning the destination tells the controller the navigation happened, so it
            // becomes the current destination.
            return destination;
        }

        @Override
        public boolean popBackStack() {
            return true;
        }
    }

    @Test
    public void confirmationOpensWithThePositionAndNotTwice() {
        NavController controller = new NavController(RuntimeEnvironment.getApplication());
        ScreenNavigator screens = new ScreenNavigator();
        controller.getNavigatorProvider().addNavigator(screens);
        // The graph uses the NavGraphNavigator that the controller's provider already holds.
        NavGraph graph = new NavGraph(controller.getNavigatorProvider().getNavigator(NavGraphNavigator.class));
        NavDestination phone = screens.createDestination();
        phone.setId(R.id.phoneNumberFragment);
        // Only the phone destination holds this action, so the action resolves only while the
        // phone screen is current.
        phone.putAction(R.id.action_phoneNumberFragment_to_confirmationFragment, new NavAction(R.id.confirmationFragment));
        NavDestination confirmation = screens.createDestination();
        confirmation.setId(R.id.confirmationFragment);
        graph.addDestination(phone);
        graph.addDestination(confirmation);
        graph.setStartDestination(R.id.phoneNumberFragment);
        controller.setGraph(graph);

        // PhoneNumberNavigation reaches the controller through the holder's controller field, set
        // directly here.
        NavControllerHolder holder = new NavControllerHolder();
        holder.controller = controller;
        Position position = new Position(41.31, 69.28);
        PhoneNumberNavigation navigation = new PhoneNumberNavigation(holder);
        navigation.openConfirmation(position);
        // This second call comes while the confirmation screen is already current.
        navigation.openConfirmation(position);

        assertEquals(R.id.confirmationFragment, controller.getCurrentDestination().getId());
        assertSame(position, screens.lastArgs.getParcelable("register_lat_long"));
        // Two calls: the start destination from setGraph and a single confirmation.
        assertEquals(2, screens.shown);
    }

    @Test
    public void countryListOpensByItsDestinationId() {
        NavController controller = new NavController(RuntimeEnvironment.getApplication());
        ScreenNavigator screens = new ScreenNavigator();
        controller.getNavigatorProvider().addNavigator(screens);
        NavGraph graph = new NavGraph(controller.getNavigatorProvider().getNavigator(NavGraphNavigator.class));
        NavDestination phone = screens.createDestination();
        phone.setId(R.id.phoneNumberFragment);
        NavDestination country = screens.createDestination();
        country.setId(R.id.chooseCountryFragment);
        graph.addDestination(phone);
        graph.addDestination(country);
        graph.setStartDestination(R.id.phoneNumberFragment);
        controller.setGraph(graph);

        // navigateIfNotCurrent is a Kotlin extension, called from Java as a static method on
        // ExtensionsKt with the controller as the first argument.
        ExtensionsKt.navigateIfNotCurrent(controller, R.id.chooseCountryFragment);
        ExtensionsKt.navigateIfNotCurrent(controller, R.id.chooseCountryFragment);

        assertEquals(R.id.chooseCountryFragment, controller.getCurrentDestination().getId());
        // The start destination plus one move to the country list; the second call does not
        // navigate.
        assertEquals(2, screens.shown);
    }
}
