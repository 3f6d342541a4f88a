/*
 * Drives the drawer's menu adapter without an activity. The real drawer menu resource is inflated
 * into a MenuBuilder and its visible items are wrapped, the notifications item with a badge count.
 * A RecyclerView then lays the rows out, or a single holder is bound by hand. Assertions read
 * titles and the badge from the row views and collect the ids the adapter reports on a tap.
 */
package menu;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.MenuInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvinia.mytaxi.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A plain Application replaces the app's own, so none of the app's start-up runs around these
 * view-only checks.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MenuAdapterTest {

    /**
     * The main screen's drawer menu lists its items under their titles, the notifications row
     * shows the unread count, and a tap on a row hands that item's id to the screen.
     */
    @Test
    public void drawerMenuListsItemsAndReportsTappedItem() {
        Context context = RuntimeEnvironment.getApplication();
        MenuBuilder menu = new MenuBuilder(context);
        new MenuInflater(context).inflate(R.menu.activity_main_drawer, menu);
        MenuAdapter adapter = new MenuAdapter();
        // Only visible items are added, so the row count matches what the drawer would show.
        for (MenuItemImpl item : menu.getVisibleItems()) {
            adapter.menuItems.add(item.getItemId() == R.id.notifications ? new BadgeMenuItem(3, item) : new MenuItemWrapper(item));
        }
        List<Integer> tapped = new ArrayList<>();
        // The callback is a Kotlin function type, so the Java lambda must return Unit.INSTANCE.
        adapter.onItemClick = id -> { tapped.add(id); return Unit.INSTANCE; };

        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        // An exact 400 by 4000 size, tall enough for every row, makes the layout manager create a
        // child for each item; a shorter list would lay out only the rows that fit, and the count
        // of nine would fail.
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 400, 4000);

        assertEquals(9, list.getChildCount());
        assertEquals(context.getString(R.string.action_my_trips), title(list.getChildAt(0)));
        View notifications = list.getChildAt(2);
        assertEquals(context.getString(R.string.action_notifications), title(notifications));
        assertEquals("3", ((TextView) notifications.findViewById(R.id.text_on_icon)).getText().toString());
        // The seventh row is the profile item, so its click must report exactly R.id.profile.
        list.getChildAt(6).performClick();
        assertEquals(Arrays.asList(R.id.profile), tapped);
    }

    /**
     * A row that showed the notifications badge and is then reused for a section row, as happens
     * when the drawer's list is rebound, shows no badge.
     */
    @Test
    public void reusedRowDropsTheBadgeForASectionItem() {
        Context context = RuntimeEnvironment.getApplication();
        MenuBuilder menu = new MenuBuilder(context);
        new MenuInflater(context).inflate(R.menu.activity_main_drawer, menu);
        MenuAdapter adapter = new MenuAdapter();
        adapter.menuItems.add(new BadgeMenuItem(3, (MenuItemImpl) menu.findItem(R.id.notifications)));
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        // View type 0 at position 0; the same holder is then rebound to a different item, acting
        // as a reused row.
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(list, 0);
        adapter.onBindViewHolder(row, 0);

        adapter.menuItems.set(0, new MenuItemWrapper((MenuItemImpl) menu.findItem(R.id.promo_code)));
        adapter.onBindViewHolder(row, 0);

        assertEquals(View.GONE, row.itemView.findViewById(R.id.text_on_icon).getVisibility());
    }

    private static String title(View row) {
        return ((TextView) row.findViewById(R.id.text_title)).getText().toString();
    }
}
