/*
 * Click handler for one order-history row that reports the row's OrderHistory entry to the
 * adapter's itemClick callback, so the adapter's owner decides what a click does.
 */
package app.orders.adapter;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenvinia.mytaxi.navigationFragments.ui.ordersHistory.data.model.order.OrderHistory;
import com.zenvinia.mytaxi.navigationFragments.ui.ordersHistory.ui.adapter.OrdersHistoryAdapter;

public final class OrderClickListener implements View.OnClickListener {
    public final View view;
    public final OrdersHistoryAdapter adapter;
    public final OrderHistory history;

    public OrderClickListener(ConstraintLayout view, OrdersHistoryAdapter adapter, OrderHistory history) {
        this.view = view;
        this.adapter = adapter;
        this.history = history;
    }

    @Override
    public final void onClick(View view) {
        ConstraintLayout layout = (ConstraintLayout) this.view;
        adapter.itemClick.invoke(history);
    }
}
