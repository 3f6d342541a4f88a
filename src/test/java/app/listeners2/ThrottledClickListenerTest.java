/*
 * Checks ThrottledClickListener. A click runs the wrapped Kotlin function once and disables the
 * view, and the view is enabled again after exactly 1000 ms of main-looper time. The view is the
 * content of a set-up activity, and the test advances the main looper's clock by hand to find the
 * boundary.
 */
package app.listeners2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.widget.FrameLayout;


import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** A throttled view runs its action once, then stays disabled for a second. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ThrottledClickListenerTest {

    @Test
    public void theViewIsDisabledForOneSecondAfterAClick() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout view = new FrameLayout(activity);
        activity.setContentView(view);
        // A one-slot array lets the lambda bump a counter, because Java lambdas can only capture
        // effectively final locals.
        int[] runs = {0};
        view.setOnClickListener(new ThrottledClickListener(view, v -> {
            runs[0]++;
            // The wrapped action is a Kotlin function returning Unit, so the Java lambda must
            // return Unit.INSTANCE.
            return Unit.INSTANCE;
        }));

        assertTrue(view.performClick());
        assertEquals(1, runs[0]);
        assertFalse(view.isEnabled());

        // After 999 ms the view is still disabled, and 1 ms later it is enabled. This pins the
        // delay to exactly one second of looper time.
        ShadowLooper.idleMainLooper(999, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertFalse(view.isEnabled());
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(view.isEnabled());
    }
}
