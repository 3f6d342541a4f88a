/*
 * Tells DiffUtil how to match Order rows between the old and new lists. Two rows count as the same
 * order when their ids are equal, and a row is redrawn only when the two Order objects are not
 * equal.
 */
package adapter;

import kotlin.jvm.internal.Intrinsics;

import androidx.recyclerview.widget.DiffUtil;


import uz.mytaxi.feature.corporate.data.models.Order;

public final class OrderDiffCallback extends DiffUtil.ItemCallback<Order> {
   @Override
   public final boolean areContentsTheSame(Order first, Order second) {
      Order oldItem = (Order)first;
      Order newItem = (Order)second;
      Intrinsics.checkNotNullParameter(oldItem, "oldItem");
      Intrinsics.checkNotNullParameter(newItem, "newItem");
      return Intrinsics.areEqual(oldItem, newItem);
   }

   @Override
   public final boolean areItemsTheSame(Order first, Order second) {
      Order oldItem = (Order)first;
      Order newItem = (Order)second;
      Intrinsics.checkNotNullParameter(oldItem, "oldItem");
      Intrinsics.checkNotNullParameter(newItem, "newItem");
      // Matching on id means that an order whose fields change keeps its row, and that row is then
      // refreshed through areContentsTheSame.
      return oldItem.getId() == newItem.getId();
   }
}
