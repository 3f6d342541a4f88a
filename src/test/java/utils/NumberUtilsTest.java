/*
 * Checks that NumberUtils.openRegistration, given a running activity, starts RegistrationActivity
 * and finishes the caller, so registration replaces the current screen rather than stacking on it.
 */
package utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.zenvinia.mytaxi.activity.RegistrationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NumberUtilsTest {

    @Test
    public void signingOutOpensRegistrationInPlaceOfTheScreen() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();

        NumberUtils.openRegistration(screen);

        // Robolectric does not launch the intent; the activity's shadow queues it, and a null here
        // would mean nothing was started.
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(RegistrationActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }
}
