/*
 * Checks that binding a checked cashback row sets the switch without firing the adapter's toggle
 * callback. The callback only records what it receives, so the count can be checked.
 */
package payment2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.ContextThemeWrapper;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvinia.mytaxi.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import uz.mytaxi.feature.payment.main.model.PaymentItem;

/** The cashback row shows its item's state without reporting it as the rider's toggle. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SwitchCashbackAdapterTest {

    @Test
    public void bindingACheckedRowReportsNoToggle() {
        List<PaymentItem.Row.SwitchItem> toggled = new ArrayList<>();
        SwitchCashbackAdapter adapter = new SwitchCashbackAdapter(item -> {
            toggled.add(item);
            return kotlin.Unit.INSTANCE;
        });
        // The list's context carries the app theme, under which the row's views are inflated.
        RecyclerView list = new RecyclerView(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        SwitchCashbackAdapter.SwitchCashbackViewHolder holder = (SwitchCashbackAdapter.SwitchCashbackViewHolder) adapter.createViewHolder(list);

        // The arguments are balance, checked and enabled, matching the fields the listener test
        // reads back.
        holder.bind(new PaymentItem.Row.SwitchItem("12 000", true, true));
        // Runs anything posted to the main thread, so a deferred change report would be counted
        // before the assertions.
        ShadowLooper.idleMainLooper();

        assertTrue(((SwitchCompat) holder.binding.listView).isChecked());
        assertEquals(0, toggled.size());
    }
}
