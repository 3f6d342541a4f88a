/*
 * Drives the tip sheet inside a Robolectric activity. The dialog is shown, and the submit helper
 * fills its amount field and clicks its done button. The test then reads the error text, the
 * published tipAmount value and whether the fragment is still added. A rejected amount must leave
 * the value null and the sheet attached, and an accepted one must publish the number and dismiss
 * the sheet.
 */
package app.callbacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zenvinia.mytaxi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TipDialogFragmentTest {

    /**
     * Idling the main looper after the click runs any work the click posted to the main thread
     * before the caller asserts, such as a dismissal.
     */
    private void submit(TipDialogFragment dialog, String amount) {
        ((EditText) dialog.requireView().findViewById(R.id.etTip)).setText(amount);
        dialog.requireView().findViewById(R.id.buttonDone).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aTipBelowTheMinimumKeepsTheSheetOpenAndAnAcceptedOneIsPublished() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        TipDialogFragment dialog = new TipDialogFragment();
        dialog.show(activity.getSupportFragmentManager(), "tip");
        // show() only schedules a fragment transaction, so it is run at once here; otherwise
        // requireView() in submit would throw because the view does not exist yet.
        activity.getSupportFragmentManager().executePendingTransactions();
        ShadowLooper.idleMainLooper();

        // 999 is rejected and 5000 accepted, so the lower bound lies above 999 and at or below
        // 5000; moving it past either value breaks this test.
        submit(dialog, "999");
        assertEquals(dialog.getString(R.string.tip_payment_error_message),
                ((TextView) dialog.requireView().findViewById(R.id.tip_error_message)).getText().toString());
        assertNull(dialog.tipAmount.getValue());
        assertTrue(dialog.isAdded());

        submit(dialog, "5000");
        assertEquals(Integer.valueOf(5000), dialog.tipAmount.getValue());
        assertFalse(dialog.isAdded());
    }
}
