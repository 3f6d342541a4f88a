/*
 * Calls the cashback switch's listener directly, with no view, and checks the one report it hands
 * to the adapter's callback.
 */
package payment2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import uz.mytaxi.feature.payment.main.model.PaymentItem;

/** Paying with cashback: turning the switch reports the row with the new state. */
public class SwitchCashbackCheckListenerTest {

    @Test
    public void turningTheSwitchReportsACopyWithTheNewCheckedStateAndTheSameBalance() {
        List<PaymentItem.Row.SwitchItem> toggled = new ArrayList<>();
        SwitchCashbackAdapter adapter = new SwitchCashbackAdapter(item -> {
            toggled.add(item);
            return kotlin.Unit.INSTANCE;
        });
        PaymentItem.Row.SwitchItem row = new PaymentItem.Row.SwitchItem("12 000", false, true);

        // The button argument is passed as null, which the listener tolerates.
        new SwitchCashbackCheckListener(row, adapter).onCheckedChanged(null, true);

        // Exactly one report per change.
        assertEquals(1, toggled.size());
        assertTrue(toggled.get(0).isChecked);
        assertTrue(toggled.get(0).isEnabled);
        assertEquals("12 000", toggled.get(0).balance);
        // The report is a copy: the row the listener was built with stays unchecked.
        assertEquals(false, row.isChecked);
    }
}
