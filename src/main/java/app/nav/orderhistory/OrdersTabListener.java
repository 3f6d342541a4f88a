/*
 * Reacts to tab changes on the order history screen. Selecting any tab sets the header card's
 * elevation to zero, and leaving tab 0 or tab 1 resets the finished or the cancelled orders list.
 * Both callbacks write a debug line first, and reselecting a tab does nothing.
 */
package app.nav.orderhistory;

import com.google.android.material.tabs.TabLayout;
import com.zenvinia.mytaxi.navigationFragments.ui.ordersHistory.ui.orders.InnerOrdersFragment;
import com.zenvinia.mytaxi.navigationFragments.ui.ordersHistory.ui.orders.OrdersHistoryFragment;

import com.zenvinia.mytaxi.databinding.FragmentOrdersHistoryBinding;

import uz.mytaxi.feature.corporate.util.FormatUtils2;

public final class OrdersTabListener implements TabLayout.OnTabSelectedListener {

    public final FragmentOrdersHistoryBinding binding;
    public final OrdersHistoryFragment fragment;

    public OrdersTabListener(FragmentOrdersHistoryBinding binding, OrdersHistoryFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        FormatUtils2.logDebug("onTabSelected");
        this.binding.cardView.setCardElevation(0.0F);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        FormatUtils2.logDebug("onTabUnselected");
        Integer position = tab.getPosition();
        InnerOrdersFragment inner;
        // Position 0 maps to the finished orders list and position 1 to the cancelled one. Any
        // other position returns early, so nothing is reset.
        if (position == null || position.intValue() != 0) {
            if (position == null || position.intValue() != 1) return;
            inner = this.fragment.cancelledOrdersFragment;
        } else {
            inner = this.fragment.finishedOrdersFragment;
        }
        inner.resetList();
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
