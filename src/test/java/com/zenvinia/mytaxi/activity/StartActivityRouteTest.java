package com.zenvinia.mytaxi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import backend.Backend;
import start.StartRun;

/** The launcher's two routes: no stored phone opens sign-up, a session opens the main screen (and the launcher closes). */
@RunWith(RobolectricTestRunner.class)
public class StartActivityRouteTest {

    @After
    public void stop() {
        // Ends the global Koin context so that each test starts the app's graph again.
        GlobalContext.INSTANCE.stopKoin();
    }

    @Test
    public void withoutStoredPhoneOpensSignUp() throws Exception {
        // With fresh preferences no phone is stored, so the launcher goes to sign-up without a
        // location check.
        assertEquals("com.zenvinia.mytaxi.activity.RegistrationActivity", nextActivityFromStart(false));
    }

    @Test
    public void withSessionOpensMainScreen() throws Exception {
        Backend backend = Backend.start(0);
        Context app = RuntimeEnvironment.getApplication();
        SharedPreferences preferences = app.getSharedPreferences(app.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        preferences.edit().putString("environment_endpoint", backend.baseUrl()).commit();
        StartRun.storeSession(preferences, backend, "998901234567");
        assertEquals("com.zenvinia.mytaxi.navigationFragments.ui.main.MainActivity", nextActivityFromStart(true));
        backend.stop();
    }

    @Test
    public void launcherClosesOnceTheMainScreenOpens() throws Exception {
        Backend backend = Backend.start(0);
        Context app = RuntimeEnvironment.getApplication();
        SharedPreferences preferences = app.getSharedPreferences(app.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        preferences.edit().putString("environment_endpoint", backend.baseUrl()).commit();
        StartRun.storeSession(preferences, backend, "998901234567");
        Activity start = Robolectric.buildActivity(
                Class.forName("com.zenvinia.mytaxi.activity.StartActivity").asSubclass(Activity.class)).setup().get();
        StartRun.answerLocationSettings(start);
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        // isFinishing is true once finish() has been called, which is how the launcher's closing
        // is seen.
        assertTrue(start.isFinishing());
        backend.stop();
    }

    /**
     * Answers null when nothing was started or when the intent names no component.
     */
    private static String nextActivityFromStart(boolean session) throws Exception {
        Activity start = Robolectric.buildActivity(
                Class.forName("com.zenvinia.mytaxi.activity.StartActivity").asSubclass(Activity.class)).setup().get();
        if (session) {
            StartRun.answerLocationSettings(start);
        }
        // The main screen is started 2 s after the location settings check.
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        // getNextStartedActivity takes the oldest intent the activity started and that has not yet
        // been read.
        Intent next = Shadows.shadowOf(start).getNextStartedActivity();
        return next == null || next.getComponent() == null ? null : next.getComponent().getClassName();
    }
}
