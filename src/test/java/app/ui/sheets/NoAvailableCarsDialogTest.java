/*
 * Opens NoAvailableCarsDialog in a bare activity with callbacks that append to a list. It then
 * clicks one button and checks that only that button's callback ran and that the sheet is no
 * longer added.
 */
package app.ui.sheets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zenvinia.mytaxi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import app.util3.ClickCallback;
import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NoAvailableCarsDialogTest {

    /** Shown as the order check shows it: a message, a yes (order again) and a no callback. */
    private NoAvailableCarsDialog open(List<String> clicks) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The app theme is set before the sheet is shown, so the sheet's views inflate against it.
        activity.setTheme(R.style.AppTheme);
        NoAvailableCarsDialog dialog = new NoAvailableCarsDialog();
        dialog.message = "No cars nearby";
        dialog.onYesClick = new ClickCallback(() -> { clicks.add("yes"); return Unit.INSTANCE; });
        dialog.onNoClick = new ClickCallback(() -> { clicks.add("no"); return Unit.INSTANCE; });
        // show only commits a transaction; executing the pending transactions and idling the main
        // looper create the sheet's view, so requireView works as soon as open returns.
        dialog.show(activity.getSupportFragmentManager(), "no_cars");
        activity.getSupportFragmentManager().executePendingTransactions();
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    @Test
    public void yesRunsTheYesCallbackOnlyAndClosesTheSheet() {
        List<String> clicks = new ArrayList<>();
        NoAvailableCarsDialog dialog = open(clicks);
        assertEquals("No cars nearby", ((TextView) dialog.requireView().findViewById(R.id.tvTitle)).getText().toString());

        dialog.requireView().findViewById(R.id.btnYes).performClick();
        // Idling runs any work the click posted, such as the dismissal, before isAdded is read.
        ShadowLooper.idleMainLooper();

        // A list holding only this one entry also proves the other callback did not run.
        assertEquals(List.of("yes"), clicks);
        assertFalse(dialog.isAdded());
    }

    @Test
    public void noRunsTheNoCallbackOnlyAndClosesTheSheet() {
        List<String> clicks = new ArrayList<>();
        NoAvailableCarsDialog dialog = open(clicks);

        dialog.requireView().findViewById(R.id.btnNo).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(List.of("no"), clicks);
        assertFalse(dialog.isAdded());
    }
}
