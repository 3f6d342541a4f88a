package adapter;

import kotlin.jvm.internal.Intrinsics;

import androidx.recyclerview.widget.s_2;


import uz.mytaxi.feature.corporate.data.models.Order;

public final class OrderDiffCallback extends s_2.e {
   @Override
   public final boolean a(Object first, Object second) {
      Order oldItem = (Order)first;
      Order newItem = (Order)second;
      Intrinsics.checkNotNullParameter(oldItem, "oldItem");
      Intrinsics.checkNotNullParameter(newItem, "newItem");
      return Intrinsics.areEqual(oldItem, newItem);
   }

   @Override
   public final boolean b(Object first, Object second) {
      Order oldItem = (Order)first;
      Order newItem = (Order)second;
      Intrinsics.checkNotNullParameter(oldItem, "oldItem");
      Intrinsics.checkNotNullParameter(newItem, "newItem");
      return oldItem.getOrderId() == newItem.getOrderId();
   }
}
