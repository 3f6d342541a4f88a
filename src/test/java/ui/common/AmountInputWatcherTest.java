/*
 * Checks the amount watcher attached to an EditText. It rewrites the typed digits grouped in
 * threes with the currency suffix appended. It also writes its verdict into the validation
 * LiveData list, where index 1 is true only for an accepted amount.
 */
package ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.EditText;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AmountInputWatcherTest {

    @Test
    public void groupsTheTypedAmountAndAcceptsItFrom20000() {
        EditText field = new EditText(RuntimeEnvironment.getApplication());
        MutableLiveData<ArrayList<Boolean>> validation = new MutableLiveData<>();
        field.addTextChangedListener(new AmountInputWatcher(field, validation, "UZS"));

        // 19999 is one below the 20000 threshold, so it is shown as "19 999 UZS" yet rejected,
        // while 20000 is accepted.
        field.setText("19999");
        assertEquals("19 999 UZS", field.getText().toString());
        assertFalse(validation.getValue().get(1));

        field.setText("20000");
        assertEquals("20 000 UZS", field.getText().toString());
        assertTrue(validation.getValue().get(1));
    }

    @Test
    public void anAmountTooLongForALongIsNotAccepted() {
        EditText field = new EditText(RuntimeEnvironment.getApplication());
        MutableLiveData<ArrayList<Boolean>> validation = new MutableLiveData<>();
        field.addTextChangedListener(new AmountInputWatcher(field, validation, "UZS"));

        // A valid 20000 is set first, so the flag starts out true, and the later false shows that
        // the watcher clears it. The 20-digit number exceeds Long.MAX_VALUE (19 digits) but is
        // still grouped for display.
        field.setText("20000");
        field.setText("20000000000000000000");
        assertEquals("20 000 000 000 000 000 000 UZS", field.getText().toString());
        assertFalse(validation.getValue().get(1));
    }
}
