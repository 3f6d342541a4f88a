/*
 * Calls RotationAnimatorListener.onAnimationUpdate once, with an animator fixed at a chosen
 * fraction, and reads the heading it passes to MarkerAnimator's callback.
 */
package app.ui.rotation;

import static org.junit.Assert.assertEquals;

import android.animation.ValueAnimator;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A taxi marker turns the shorter way round, across north when that is shorter. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RotationAnimatorListenerTest {

    private static float headingAt(float from, float to, float fraction) {
        MarkerAnimator owner = new MarkerAnimator();
        float[] heading = new float[1];
        owner.setCallback(value -> {
            heading[0] = value;
            return kotlin.Unit.INSTANCE;
        });
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        // A null interpolator gives linear interpolation, so the fraction set next is used as it
        // is.
        animator.setInterpolator(null);
        animator.setCurrentFraction(fraction);
        new RotationAnimatorListener(owner, from, to).onAnimationUpdate(animator);
        return heading[0];
    }

    @Test
    public void turnsAcrossNorthWhenThatIsShorter() {
        // From 350 to 10 is a 20 degree turn clockwise, and halfway lands on 360, reported as 0.
        // From 10 to 350 turns 20 back, so a quarter of it gives 5. From 90 to 180 simply
        // interpolates.
        assertEquals(0f, headingAt(350f, 10f, 0.5f), 0.001f);
        assertEquals(5f, headingAt(10f, 350f, 0.25f), 0.001f);
        assertEquals(135f, headingAt(90f, 180f, 0.5f), 0.001f);
    }
}
