/*
 * Checks how OtpTextView reports input. Each of the three calls, two setOTP and one reset, passes
 * the whole text to the change callback. The completion callback fires only once all boxes are
 * full. Six digits fill the view here, so three leave it incomplete while the third box still
 * shows the third digit.
 */
package uz.mytaxi.design.otptextview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class OtpTextViewTest {

    @Test
    public void theCodeIsHandedOnOnlyOnceEveryBoxIsFilled() {
        OtpTextView view = new OtpTextView(RuntimeEnvironment.getApplication());
        List<String> typed = new ArrayList<>();
        String[] complete = new String[1];
        // The callbacks are Kotlin function types, so each Java lambda must return Unit.INSTANCE.
        view.setOnTextChanged(text -> { typed.add(text); return Unit.INSTANCE; });
        view.setOnOtpComplete(text -> { complete[0] = text; return Unit.INSTANCE; });

        view.setOTP("123");
        assertNull(complete[0]);
        assertEquals("3", view.getDigitViews().get(2).getText().toString());

        view.setOTP("123456");
        assertEquals("123456", complete[0]);
        view.reset();
        assertEquals("", view.getOtp());
        assertEquals("", view.getDigitViews().get(0).getText().toString());
        // reset also reaches the change callback, with an empty string, after the two setOTP
        // texts.
        assertEquals(List.of("123", "123456", ""), typed);
    }
}
