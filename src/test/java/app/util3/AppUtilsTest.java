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

        assertEquals(resources.getString(com.zenvinia.mytaxi.R.string.until_february),
                AppUtils.getUntilMonthText(resources, 15, 1));
        assertEquals(resources.getString(com.zenvinia.mytaxi.R.string.until_december),
                AppUtils.getUntilMonthText(resources, 31, 11));
        assertEquals(resources.getString(com.zenvinia.mytaxi.R.string.until_january),
                AppUtils.getUntilMonthText(resources, 1, 12));
    }
}
