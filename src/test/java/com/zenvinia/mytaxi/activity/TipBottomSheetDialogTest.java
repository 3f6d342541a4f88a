/*
 * Checks the tip sheet's amount rules. open() shows a fresh sheet over a bare activity, and
 * submit() types an amount and presses Done. An accepted amount is published on
 * getSelectedTipAmount and closes the sheet; a rejected one keeps the sheet open with a message.
 */
package com.zenvinia.mytaxi.activity;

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

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TipBottomSheetDialogTest {

    private TipBottomSheetDialog open() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The app theme is applied before the sheet inflates its views.
        activity.setTheme(R.style.AppTheme);
        TipBottomSheetDialog dialog = TipBottomSheetDialog.Companion.getInstance();
        dialog.show(activity.getSupportFragmentManager(), "tip");
        activity.getSupportFragmentManager().executePendingTransactions();
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    private void submit(TipBottomSheetDialog dialog, String amount) {
        ((EditText) dialog.requireView().findViewById(R.id.etTip)).setText(amount);
        dialog.requireView().findViewById(R.id.buttonDone).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void anAcceptedTipIsPublishedAndClosesTheSheet() {
        TipBottomSheetDialog dialog = open();
        submit(dialog, "5000");
        // 5000 lies within the bounds and is published as an Integer.
        assertEquals(Integer.valueOf(5000), dialog.getSelectedTipAmount().getValue());
        assertFalse(dialog.isAdded());
    }

    @Test
    public void tipsOutsideTheBoundsStayOpenWithTheirMessage() {
        TipBottomSheetDialog dialog = open();
        TextView message = dialog.requireView().findViewById(R.id.tip_error_message);

        // 2999 is below the lower bound and shows the minimum-tip message. 100001 is above the
        // upper bound and shows the maximum one, replacing the first message in the same view.
        submit(dialog, "2999");
        assertEquals(dialog.getString(R.string.tip_payment_error_message), message.getText().toString());
        submit(dialog, "100001");
        assertEquals(dialog.getString(R.string.tip_payment_max_message), message.getText().toString());

        // Neither rejected amount is published.
        assertNull(dialog.getSelectedTipAmount().getValue());
        assertTrue(dialog.isAdded());
    }

    @Test
    public void closingBeforeTheKeyboardDelayEndsDoesNotCrash() {
        TipBottomSheetDialog dialog = open();
        dialog.requireView().findViewById(R.id.imageViewArrowBack).performClick();
        // 700 ms covers the delay before the sheet would open the keyboard, so that delayed step
        // runs after the sheet has closed.
        ShadowLooper.idleMainLooper(700, TimeUnit.MILLISECONDS);
        assertFalse(dialog.isAdded());
    }
}
