/*
 * Shows an order's route as a RecyclerView list of OrderPoint rows held in points. getItemViewType
 * maps each point subtype to a view type, and onCreateViewHolder inflates the matching layout.
 * onBindViewHolder fills the row's text and sets or clears its click listener. The end, stop and
 * add-point listeners read onPointChanged, onPointSelected and onPointRemoved only when tapped, so
 * these may be assigned after binding.
 */
package app.order.points;

import app.callbacks.ClickDispatcher;
import kotlin.jvm.internal.Intrinsics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvinia.mytaxi.R;
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.changeAddress.mapPick.Point;


import ge.OrderPoint;

import java.util.ArrayList;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;


public final class PointsAdapter extends RecyclerView.Adapter {
    /**
     * Raw list of OrderPoint values. Every read casts its elements to OrderPoint, so any other
     * element fails at layout.
     */
    public final ArrayList points;
    /**
     * Each callback is nullable, and the listeners built in onBindViewHolder skip a null one, so
     * the matching tap does nothing.
     */
    public Function2<? super Integer, ? super Point, Unit> onPointChanged;
    public Function2<? super Integer, ? super Point, Unit> onPointSelected;
    public Function1<? super Integer, Unit> onPointRemoved;
    public Function0<Unit> addPointCallback;

    public PointsAdapter() {
        this.points = new ArrayList<>();
    }

    @Override
    public final int getItemViewType(int position) {
       // Any OrderPoint that is not one of the four listed types gets view type 5. It therefore
       // uses the stop layout, which onBindViewHolder fills for stops, the header and the
       // destination; Line and Empty stay blank.
       int viewType;
       // For points [Start, Stop, End] this yields 1, 5 and 3, which onCreateViewHolder turns into
       // the start, stop-point and end layouts.
       OrderPoint point = (OrderPoint)this.points.get(position);
       if (point instanceof OrderPoint.OrderPointStart) {
          viewType = 1;
       } else if (point instanceof OrderPoint.OrderPointAddDestination) {
          viewType = 2;
       } else if (point instanceof OrderPoint.OrderPointEnd) {
          viewType = 3;
       } else if (point instanceof OrderPoint.OrderPointAddPoint) {
          viewType = 4;
       } else {
          viewType = 5;
       }
       return viewType;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
       Intrinsics.checkNotNullParameter(parent, "parent");
       int layoutId;
       switch(viewType) {
       case 1:
          layoutId = R.layout.point_type_start;
          break;
       case 2:
          layoutId = R.layout.point_type_add_destionation;
          break;
       case 3:
          layoutId = R.layout.point_type_end;
          break;
       case 4:
          layoutId = R.layout.point_type_add_point;
          break;
       case 5:
          layoutId = R.layout.point_type_stop_point;
          break;
       // Only reached for a type outside 1 to 5, which getItemViewType never returns.
       default:
          throw new IllegalArgumentException("Invalid view type");
       }

       // Inflating with attachToRoot false lets the RecyclerView add the row itself, while the
       // parent still supplies the layout params.
       View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
       Intrinsics.checkNotNullExpressionValue(view, "view");
       return new PointViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
       PointViewHolder holder = (PointViewHolder)viewHolder;
       OrderPoint point = (OrderPoint)this.points.get(position);
       Intrinsics.checkNotNullParameter(point, "orderPoint");
       if (point instanceof OrderPoint.OrderPointStart) {
          ((TextView)holder.itemView.findViewById(R.id.textViewPointA)).setText(((OrderPoint.OrderPointStart)point).title);
       } else if (point instanceof OrderPoint.OrderPointAddDestination) {
          holder.itemView.setOnClickListener(new ClickDispatcher(2, this));
       } else if (point instanceof OrderPoint.OrderPointEnd) {
          ((TextView)holder.itemView.findViewById(R.id.textViewPointB)).setText(((OrderPoint.OrderPointEnd)point).point.address);
          // End rows report taps through onPointChanged with the tapped position and the end
          // point.
          holder.itemView.setOnClickListener(new CancelSearchClickListener(this, holder, point, 0));
       } else if (point instanceof OrderPoint.OrderPointAddPoint) {
          // Add-point rows use ActionClickListener kind 0, which calls onPointRemoved with the
          // position.
          holder.itemView.setOnClickListener(new ActionClickListener(0, this, holder));
       } else if (point instanceof OrderPoint.OrderPointStop) {
          ((TextView)holder.itemView.findViewById(R.id.textViewPoint)).setText(((OrderPoint.OrderPointStop)point).point.address);
          holder.itemView.setOnClickListener(new PointClickListener(this, holder, point, 0));
       } else if (point instanceof OrderPoint.Header) {
          ((TextView)holder.itemView.findViewById(R.id.textViewPoint)).setText(((OrderPoint.Header)point).title);
          // Holders are recycled across rows, so clearing the listener stops a header row from
          // keeping the handler of a stop or end row it showed earlier.
          holder.itemView.setOnClickListener(null);
       } else if (point instanceof OrderPoint.Destination) {
          ((TextView)holder.itemView.findViewById(R.id.textViewPoint)).setText(((OrderPoint.Destination)point).point.address);
          holder.itemView.setOnClickListener(null);
       } else {
          ((TextView)holder.itemView.findViewById(R.id.textViewPoint)).setText("");
          // The text is blanked for the same recycling reason: the stop layout may still show an
          // earlier row's address.
          holder.itemView.setOnClickListener(null);
       }

    }

    @Override
    public final int getItemCount() {
       // Counts every entry, including header and add-point rows, so positions passed to the
       // callbacks index points directly.
       return this.points.size();
    }

    public final class PointViewHolder extends RecyclerView.ViewHolder {
       public static final int $stable;

       public PointViewHolder(View view) {
          super(view);
       }

       static {
          $stable = 0;
       }
    }
 }
