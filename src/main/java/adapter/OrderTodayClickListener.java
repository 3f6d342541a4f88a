/*
 * Sends a tap on a row in the today list to OrderTodayAdapter.onItemClick, with the Order that was
 * captured at construction. The view passed to onClick is not used.
 */
package adapter;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import uz.mytaxi.feature.corporate.data.models.Order;
import uz.mytaxi.feature.corporate.ui.adapter.OrderTodayAdapter;

public final class OrderTodayClickListener implements View.OnClickListener {
   public final OrderTodayAdapter adapter;
   public final Order order;
   public final View view;

   public OrderTodayClickListener(ConstraintLayout view, OrderTodayAdapter adapter, Order order) {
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
