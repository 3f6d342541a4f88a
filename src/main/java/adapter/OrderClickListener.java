/*
 * Sends a tap on an order row to the OrderAdapter's onItemClick function. It passes the Order that
 * was captured when the listener was made and ignores the View argument of onClick.
 */
package adapter;

import android.view.View;
import android.widget.LinearLayout;

import uz.mytaxi.feature.corporate.data.models.Order;
import uz.mytaxi.feature.corporate.ui.adapter.OrderAdapter;

public final class OrderClickListener implements View.OnClickListener {
   public final OrderAdapter adapter;
   public final Order order;
   public final View view;

   public OrderClickListener(LinearLayout view, OrderAdapter adapter, Order order) {
      super();
      this.view = view;
      this.adapter = adapter;
      this.order = order;
   }

   @Override
   public final void onClick(View v) {
      this.adapter.onItemClick.invoke(this.order);
   }
}
