/*
 * Checks the page indicator view's selection rules and the end state of its drop animation,
 * reading the indicator model and the draw controller's current value straight from the view's
 * manager.
 */
package com.rd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.rd.animation.data.type.DropAnimationValue;
import com.rd.animation.type.AnimationType;
import com.rd.draw.controller.DrawController;
import com.rd.draw.data.Indicator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PageIndicatorViewTest {

    @Test
    public void selectionStaysInsideTheDotsAndFollowsAShrinkingCount() {
        PageIndicatorView view = new PageIndicatorView(RuntimeEnvironment.getApplication());
        view.setCount(5);
        view.setSelection(3);
        Indicator indicator = view.manager.indicator();
        assertEquals(3, indicator.selectedPosition);
        assertEquals(0, indicator.lastSelectedPosition);

        // A selection past the end is held at the last dot: with 5 dots, 9 becomes index 4.
        view.setSelection(9);
        assertEquals(4, indicator.selectedPosition);

        // Shrinking to 2 dots pulls the selection at 4 down to the new last index, 1.
        view.setCount(2);
        assertEquals(1, indicator.selectedPosition);
    }

    @Test
    public void dropAnimationEndsOnTheNewlySelectedDot() {
        PageIndicatorView view = new PageIndicatorView(RuntimeEnvironment.getApplication());
        view.setAnimationType(AnimationType.DROP);
        view.setCount(3);
        view.setSelection(2);
        // Idling the main looper for a second lets the animation run to its end before its value
        // is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        Indicator indicator = view.manager.indicator();
        assertTrue(view.manager.attributes.drawController.value instanceof DropAnimationValue);
        DropAnimationValue value = (DropAnimationValue) view.manager.attributes.drawController.value;
        // At the end the drop sits on dot 2: its width value equals that dot's coordinate with the
        // view's left padding, and its radius equals the indicator's.
        assertEquals(DrawController.coordinate(indicator, 2, view.getPaddingLeft()), value.width);
        assertEquals(indicator.radius, value.radius);
    }
}
