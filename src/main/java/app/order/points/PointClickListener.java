package app.order.points;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder.CreateOrderFragment;

import ge.OrderPoint;

import uz.mytaxi.core.model.Position;

import kotlin.jvm.functions.Function2;


/**
 * One listener class serves several click sites. The kind value decides how owner, holder and
 * point are cast, so the constructor arguments must match the branch that kind selects.
 */
public final class PointClickListener implements View.OnClickListener {
    // Selects which of the click handlers below this listener runs.
    public final int kind;
    public final Object owner;

    public final Object holder;
    public final Object point;

    public PointClickListener(Object owner, Object holder, Object point, int kind) {
       this.kind = kind;
       this.owner = owner;
       this.holder = holder;
       this.point = point;
    }

    @Override
    public final void onClick(View view) {
       switch(this.kind) {
       // PointsAdapter builds kind 0 for stop rows. holder.getAdapterPosition() is read at click time, not at bind
       // time. Without an onPointSelected callback the click does nothing.
       case 0: {
          PointsAdapter owner = (PointsAdapter)this.owner;
          RecyclerView.ViewHolder holder = (PointsAdapter.PointViewHolder)this.holder;
          OrderPoint.OrderPointStop stop = (OrderPoint.OrderPointStop)this.point;
          Intrinsics.checkNotNullParameter(owner, "this$0");
          Intrinsics.checkNotNullParameter(holder, "this$1");
          Intrinsics.checkNotNullParameter(stop, "$item");
          Function2 function = owner.onPointSelected;
          if (function != null) {
             function.invoke(holder.getAdapterPosition(), stop.point);
          }
          break;
       }
       // Every kind other than 0 expects a CreateOrderFragment, an AlertDialog and a Position, in
       // that order.
       default: {
          CreateOrderFragment fragment = (CreateOrderFragment)this.owner;
          androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog)this.holder;
          Position position = (Position)this.point;
          CreateOrderFragment.onCheckIntentConfirmed(dialog, fragment, position);
       }
       }

    }
 }
