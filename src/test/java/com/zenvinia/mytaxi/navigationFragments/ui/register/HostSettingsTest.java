/*
 * Checks the sign-up screen's host settings by tapping each server button and reading the stored
 * endpoint from the app's default preferences. openHostSettings goes through the language screen,
 * long-presses the server button and confirms the dialog. It runs before each button, because
 * after a choice the app is back on the language screen.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.zenvinia.mytaxi.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;

import start.Rider;

/** Sign-up's host settings (a long press on Server): each server button stores its endpoint. */
@RunWith(RobolectricTestRunner.class)
public class HostSettingsTest {
    private Rider rider;

    @After
    public void stop() throws Exception {
        GlobalContext.INSTANCE.stopKoin();
        rider.stop();
    }

    @Test
    public void eachServerButtonSetsItsEndpoint() throws Exception {
        rider = Rider.start(null);
        // The package's default preferences file, where environment_endpoint is stored.
        SharedPreferences preferences = rider.activity.getSharedPreferences(rider.activity.getPackageName() + "_preferences", 0);

        openHostSettings();
        rider.tap("Test server");
        assertEquals("https://apitest.service.example/", preferences.getString("environment_endpoint", null));
        // The app restarts its modules on the new host and goes back to the language screen.
        openHostSettings();
        rider.tap("Production server");
        assertEquals("https://api.rides.example/", preferences.getString("environment_endpoint", null));
    }

    private void openHostSettings() throws Exception {
        rider.tap("English");
        rider.tap("Next");
        // performLongClick returns true only when a long-click listener handled it, so a button
        // without one fails here.
        assertTrue(Rider.find(R.id.btnHostSettings).performLongClick());
        rider.idle();
        rider.tap("Yes");
    }
}
