/*
 * Builds a finished order from JSON with Gson, adds the receipt fragment to a bare activity and
 * checks how its rows are formatted. The order has an empty toStreet, a destination in
 * orderDetails.to_address, no surge value and a condition cost of zero.
 */
package com.zenvinia.mytaxi.activity.activeOrder.fragments;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.zenvinia.mytaxi.R;
import com.zenvinia.mytaxi.model.Order;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The receipt of a finished ride: its route, driver's car and costs. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OrderPriceFragmentTest {

    @Test
    public void receiptShowsTheRideCostsAndHidesEmptyRows() {
        Order order = new Gson().fromJson("{\"id\":102,\"fromStreet\":\"Amir Temur 1\",\"toStreet\":\"\","
                + "\"createdDate\":\"2026-12-15T10:05:00\",\"finishedTime\":\"2026-12-15T10:25:00\","
                + "\"driver\":{\"name\":\"Aziz\",\"phone\":\"998901234567\",\"car\":{\"type\":\"Cobalt\","
                + "\"number\":\"01 A123BC\",\"color\":\"White\",\"rating\":{\"average\":4.9,\"all\":120}}},"
                + "\"orderDetails\":{\"distance\":1540,\"orderCost\":\"12000\",\"waitingCost\":\"500\","
                + "\"totalCost\":\"12500\",\"minCost\":\"8000\",\"conditionCost\":0,\"to_address\":\"Chilonzor 5\"}}",
                Order.class);
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        activity.setTheme(R.style.AppTheme);
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, OrderPriceFragment.Companion.getInstance(order)).commitNow();
        // The root view covers the whole window, so every receipt field can be found from it.
        View view = activity.findViewById(R.id.total_cost).getRootView();

        // A distance of 1540 is shown in kilometres with one decimal: 1.5 km.
        assertEquals("1.5 km", text(view, R.id.distance));
        // Cost strings are grouped by thousands with a comma and followed by som: 12500 becomes
        // 12,500 som.
        assertEquals("12,500 som", text(view, R.id.total_cost));
        assertEquals("12,000 som", text(view, R.id.order_cost));
        // The car number 01 A123BC is split at the space into region and number.
        assertEquals("01", text(view, R.id.tvCarNumberRegion));
        assertEquals("A123BC", text(view, R.id.tvCarNumber));
        assertEquals("Chilonzor 5", text(view, R.id.street_to));
        // Rows with no value to show are hidden: there is no surge cost in the JSON, and the
        // condition cost is 0.
        assertEquals(View.GONE, view.findViewById(R.id.surge_cost_container).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.condition_cost_container).getVisibility());
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
