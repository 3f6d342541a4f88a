/*
 * Runs Settings over a real Robolectric SharedPreferences file, cleared before each test. It
 * checks the endpoint fallback and the round trip of the last location.
 */
package com.zenvinia.mytaxi.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import org.robolectric.RuntimeEnvironment;

import com.zenvinia.mytaxi.model.TrackLocation;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SettingsTest {
    private Settings settings;

    @Before
    public void setUp() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication()
                .getSharedPreferences("settings-test", Context.MODE_PRIVATE);
        // A synchronous clear makes each test start from the defaults, whatever an earlier test
        // wrote.
        prefs.edit().clear().commit();
        settings = new Settings(prefs);
    }

    @Test
    public void apiBaseUrlIsTheStoredOneElseTheDefault() {
        // The default is read before anything is stored, because after setEndpoint the getter
        // returns the stored value instead.
        String fallback = settings.getEndpoint();
        settings.setEndpoint("https://stage.example/");
        assertEquals("https://stage.example/", settings.getEndpoint());
        assertEquals("https://api.rides.example/", fallback);
    }

    @Test
    public void lastLocationKeepsFullPrecisionAndIsNullUntilSaved() {
        assertNull(settings.getLastLocation());
        settings.setLastLocation(new TrackLocation(41.311081234567, 69.240562765432));
        TrackLocation read = settings.getLastLocation();
        // A delta of 0.0 demands exact equality, so storage must keep all twelve decimal places of
        // each coordinate.
        assertEquals(41.311081234567, read.getLatitude(), 0.0);
        assertEquals(69.240562765432, read.getLongitude(), 0.0);
    }
}
