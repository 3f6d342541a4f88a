/*
 * Calls AppUtils.getUntilMonthText with the app's default resources, whose text is English, and
 * checks the day and month it writes.
 */
package app.util3;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppUtilsTest {

    @Test
    public void promoValidityNamesTheMonthCountedFromZeroAndFallsBackToJanuary() {
        Resources resources = RuntimeEnvironment.getApplication().getResources();

        assertEquals("until 15 February", AppUtils.getUntilMonthText(resources, 15, 1));
        assertEquals("until 31 December", AppUtils.getUntilMonthText(resources, 31, 11));
        // Month 12 is past the last zero-based index, 11, and comes out as January.
        assertEquals("until 1 January", AppUtils.getUntilMonthText(resources, 1, 12));
    }
}
