/*
 * Checks OrderInfoAdapter's price rows for a past ride. submitVisibleRows takes the rows, and the
 * main looper is idled so the submitted list takes effect before it is read. The first test shows
 * that rows valued "0" or "" are dropped except the total, that order is kept, and that surge is
 * formatted with plus_sum_format. The second test binds a total row and then a cost row to one
 * holder, and checks that the text size returns to the layout's own size.
 */
package app.orders.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvinia.mytaxi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import ui.orderdetail.Info;

/** The price rows of a past ride: empty values are hidden (but the total), each kind has its format. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OrderInfoAdapterTest {

    @Test
    public void rowsWithoutAValueAreHiddenAndTheRestFormatted() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        OrderInfoAdapter adapter = new OrderInfoAdapter();
        // Five rows in, three out. Promo "0" and cashback "" are dropped; cost, surge and total
        // remain, and total stays even though it is "0".
        adapter.submitVisibleRows(
                new Info("12 000", "cost", R.string.sum_format),
                new Info("0", "promo", R.string.sum_format),
                new Info("", "cashback", R.string.sum_format),
                new Info("2 000", "surge", R.string.sum_format),
                new Info("0", "total", R.string.sum_format));
        ShadowLooper.idleMainLooper();
        assertEquals(3, adapter.getItemCount());

        // The RecyclerView only serves as the parent for onCreateViewHolder; holders are created
        // and bound by hand, with no layout pass.
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        String[] values = new String[3];
        for (int i = 0; i < 3; i++) {
            // A fresh holder for each position keeps each bind free of what an earlier bind left
            // behind.
            OrderInfoAdapter.InfoViewHolder holder = adapter.onCreateViewHolder(list, 0);
            adapter.onBindViewHolder(holder, i);
            values[i] = ((TextView) holder.itemView.findViewById(R.id.tvValue)).getText().toString();
        }
        assertEquals(activity.getString(R.string.sum_format, "12 000"), values[0]);
        // Surge was submitted with sum_format but is shown with plus_sum_format, so the format
        // follows the row's kind.
        assertEquals(activity.getString(R.string.plus_sum_format, "2 000"), values[1]);
        assertEquals(activity.getString(R.string.sum_format, "0"), values[2]);
    }

    @Test
    public void aRowThatShowedTheTotalShowsTheNextRowInItsOwnSize() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        OrderInfoAdapter adapter = new OrderInfoAdapter();
        adapter.submitVisibleRows(
                new Info("12 000", "total", R.string.sum_format),
                new Info("10 000", "cost", R.string.sum_format));
        ShadowLooper.idleMainLooper();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));

        OrderInfoAdapter.InfoViewHolder row = adapter.onCreateViewHolder(list, 0);
        TextView value = (TextView) row.itemView.findViewById(R.id.tvValue);
        // Read before any bind, so this is the size the inflated layout gives.
        float plainSize = value.getTextSize();
        adapter.onBindViewHolder(row, 0);
        // Rebinding the same holder acts like a recycled row: whatever size the total row set must
        // not carry over to the cost row.
        adapter.onBindViewHolder(row, 1);

        assertEquals(plainSize, value.getTextSize(), 0.01f);
    }
}
