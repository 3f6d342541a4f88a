/*
 * Lists the route points of an order, one TextView per point. Each point shows its address name,
 * or a not-specified placeholder, with a location icon whose colour depends on the point's type.
 * ListAdapter diffing goes through PointDiffCallback, whose areItemsTheSame always returns false.
 * Because of that, no old point is ever matched to a new one, and each new list is applied as
 * removals and insertions rather than in-place updates or moves.
 */
package app.orders.adapter;

import android.view.LayoutInflater;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.SimpleLabelBinding;


import com.zenvinia.mytaxi.R;
import com.zenvinia.mytaxi.navigationFragments.ui.ordersHistory.data.model.detail.OrderDetail;

import androidx.core.content.ContextCompat;

public final class PointAdapter extends ListAdapter<OrderDetail.Point, PointAdapter.PointViewHolder> {

    public PointAdapter() {
        super(new PointDiffCallback());
    }

    @Override
    public final PointViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_point, parent, false);
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The inflated root is cast straight to TextView, so item_point must have a TextView as
        // its root, and that one view is passed to the binding twice.
        TextView tvAddressName = (TextView) rootView;
        SimpleLabelBinding binding = new SimpleLabelBinding(tvAddressName, tvAddressName);
        return new PointViewHolder(binding);
    }

    @Override
    public final void onBindViewHolder(PointViewHolder holder, int position) {
        OrderDetail.Point item = getItem(position);
        Intrinsics.checkNotNullExpressionValue(item, "getItem(position)");
        holder.bindTo(item);
    }

    public static final class PointDiffCallback extends DiffUtil.ItemCallback<OrderDetail.Point> {
        @Override
        public final boolean areItemsTheSame(OrderDetail.Point oldItem, OrderDetail.Point newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return false;
        }

        @Override
        public final boolean areContentsTheSame(OrderDetail.Point oldItem, OrderDetail.Point newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return Intrinsics.areEqual(oldItem, newItem);
        }
    }

    public final class PointViewHolder extends RecyclerView.ViewHolder {
        public final SimpleLabelBinding binding;

        public PointViewHolder(SimpleLabelBinding binding) {
            super(binding.labelText);
            this.binding = binding;
        }

        public final void bindTo(OrderDetail.Point point) {
            TextView tvAddressName = binding.labelText;
            Intrinsics.checkNotNullExpressionValue(tvAddressName, "tvAddressName");
            String str = point.addressName;
            // Null and empty names both fall back to the not_specified resource, while a name of
            // only spaces is shown as it is.
            if (str == null || str.length() == 0) {
                tvAddressName.setText(R.string.not_specified);
            } else {
                tvAddressName.setText(point.addressName);
            }
            TextView tvAddressName2 = binding.labelText;
            Intrinsics.checkNotNullExpressionValue(tvAddressName2, "tvAddressName");
            // type must be non-null because ordinal() is called on it, and the colour follows the
            // declaration order of OrderDetail.Type, so reordering its constants changes which
            // points are blue.
            OrderDetail.Type type = point.type;
            int iconRes;
            // Only the first declared point type gets the blue marker
            if (type.ordinal() == 0) {
                iconRes = R.drawable.ic_loc_blue_16;
            } else {
                iconRes = R.drawable.ic_loc_grey_16;
            }
            Context context = tvAddressName2.getContext();
            // Intrinsic bounds size the icon from the drawable itself, and setting the left
            // drawable here replaces any icon left from the view's previous binding.
            tvAddressName2.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(context, iconRes), null, null, null);
        }
    }
}
