/*
 * Shows order detail rows as title and value pairs in a RecyclerView. Callers pass rows to
 * submitVisibleRows, which filters them and hands the rest to ListAdapter's diffing through
 * InfoDiffCallback. Each InfoViewHolder records the layout's own text sizes, value font and icons
 * when created. bindTo restores those defaults before applying the formatting chosen by the row's
 * tag, because a recycled view may still carry a total row's larger bold style or a cash or surge
 * icon.
 */
package app.orders.adapter;

import android.view.LayoutInflater;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.RelativeHolderBinding;


import com.zenvinia.mytaxi.R;

import androidx.core.content.res.ResourcesCompat;

import java.util.ArrayList;

import ui.orderdetail.Info;

import androidx.core.content.ContextCompat;

import androidx.viewbinding.ViewBindings;

public final class OrderInfoAdapter extends ListAdapter<Info, OrderInfoAdapter.InfoViewHolder> {

    public OrderInfoAdapter() {
        super(new InfoDiffCallback());
    }

    public final void submitVisibleRows(Info... rows) {
        ArrayList<Info> arr = new ArrayList<>();
        for (Info row : rows) {
            // A value counts as empty when it is null, zero-length or exactly "0", while "0.0" or
            // " " still pass; rows with values "", "5000" and "0" tagged cost, cost and total keep
            // the last two.
            boolean isValueEmpty = (row.value == null || row.value.length() == 0 || Intrinsics.areEqual(row.value, "0"));
            // Rows without a meaningful value are hidden, except the total
            if (!isValueEmpty || Intrinsics.areEqual(row.tag, "total")) {
                arr.add(row);
            }
        }
        // A fresh list is built on each call, so a list submitted earlier is not modified
        // afterwards.
        submitList(arr);
    }

    @Override
    public final InfoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_detail_info, parent, false);
        // i9 holds the ID currently being looked up, so the exception names the first child view
        // that is missing.
        int i9 = R.id.tvTitle;
        TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvTitle);
        if (tvTitle != null) {
            i9 = R.id.tvValue;
            TextView tvValue = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvValue);
            if (tvValue != null) {
                // The inflated root must be a RelativeLayout, or this cast throws
                // ClassCastException.
                RelativeHolderBinding binding = new RelativeHolderBinding((RelativeLayout) rootView, tvValue, tvTitle, 1);
                return new InfoViewHolder(binding);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i9)));
    }

    @Override
    public final void onBindViewHolder(InfoViewHolder holder, int position) {
        Info item = getItem(position);
        Intrinsics.checkNotNullExpressionValue(item, "getItem(position)");
        holder.bindTo(item);
    }

    public static final class InfoDiffCallback extends DiffUtil.ItemCallback<Info> {
        @Override
        public final boolean areItemsTheSame(Info oldItem, Info newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            // Rows are matched by title, so two rows with equal titles count as the same item for
            // the diff.
            return Intrinsics.areEqual(oldItem.title, newItem.title);
        }

        @Override
        public final boolean areContentsTheSame(Info oldItem, Info newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            // Contents are compared through Info.equals, and a false result makes the matched row
            // rebind with the new item.
            return Intrinsics.areEqual(oldItem, newItem);
        }
    }

    public final class InfoViewHolder extends RecyclerView.ViewHolder {
        public final RelativeHolderBinding binding;
        /**
         * These defaults come from the freshly inflated layout before any binding, and bindTo uses
         * them to undo per-tag styling when a view is reused.
         */
        private final float defaultTitleSize;
        private final float defaultValueSize;
        private final Typeface defaultValueTypeface;
        private final Drawable[] defaultValueDrawables;

        public InfoViewHolder(RelativeHolderBinding binding) {
            super(binding.getRelativeLayout());
            this.binding = binding;
            // getTextSize returns pixels, which is why bindTo restores these sizes with
            // COMPLEX_UNIT_PX rather than SP.
            this.defaultTitleSize = ((TextView) binding.firstView).getTextSize();
            this.defaultValueSize = ((TextView) binding.secondView).getTextSize();
            this.defaultValueTypeface = ((TextView) binding.secondView).getTypeface();
            this.defaultValueDrawables = ((TextView) binding.secondView).getCompoundDrawables();
        }

        public final void bindTo(Info info) {
            Context ctx = binding.getRelativeLayout().getContext();
            TextView tvTitle = (TextView) binding.firstView;
            TextView valueView = (TextView) binding.secondView;
            // Without this reset, a holder that last showed a total row would keep the 20sp bold
            // text, and a cash or surge row would leave its icon behind.
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTitleSize);
            valueView.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultValueSize);
            valueView.setTypeface(defaultValueTypeface);
            valueView.setCompoundDrawables(defaultValueDrawables[0], defaultValueDrawables[1],
                    defaultValueDrawables[2], defaultValueDrawables[3]);
            // The title may be a string resource id or a literal string, and anything else,
            // including null, throws.
            Object obj = info.title;
            if (obj instanceof Integer) {
                tvTitle.setText(ctx.getString(((Integer) obj).intValue()));
            } else {
                if (!(obj instanceof String)) {
                    throw new IllegalArgumentException("Title can be String or Int resId");
                }
                tvTitle.setText((String) obj);
            }
            // The tag picks how the value is formatted, and a null or unrecognised tag falls
            // through to the plain text set after the switch.
            String value = info.tag;
            if (value != null) {
                switch (value) {
                    case "cash": {
                        ((TextView) binding.secondView).setText(info.value);
                        TextView tvValue = (TextView) binding.secondView;
                        Intrinsics.checkNotNullExpressionValue(tvValue, "tvValue");
                        Context valueContext = tvValue.getContext();
                        // Drawable resource id for the cash icon
                        tvValue.setCompoundDrawablesWithIntrinsicBounds(
                                ContextCompat.getDrawable(valueContext, R.drawable.ic_cash), null, null, null);
                        // Each matched case returns, so the plain setText after the switch cannot
                        // overwrite the formatted text.
                        return;
                    }
                    // cost and total wrap the value in sum_format, cashback and promo use
                    // minus_sum_format, and surge uses plus_sum_format.
                    case "cost":
                        ((TextView) binding.secondView).setText(ctx.getString(R.string.sum_format, info.value));
                        return;
                    case "cashback":
                        ((TextView) binding.secondView).setText(ctx.getString(R.string.minus_sum_format, info.value));
                        return;
                    case "promo":
                        ((TextView) binding.secondView).setText(ctx.getString(R.string.minus_sum_format, info.value));
                        return;
                    case "surge":
                        ((TextView) binding.secondView).setText(ctx.getString(R.string.plus_sum_format, info.value));
                        TextView tvValue2 = (TextView) binding.secondView;
                        Intrinsics.checkNotNullExpressionValue(tvValue2, "tvValue");
                        Context valueContext2 = tvValue2.getContext();
                        tvValue2.setCompoundDrawablesWithIntrinsicBounds(
                                ContextCompat.getDrawable(valueContext2, R.drawable.ic_money_light), null, null, null);
                        return;
                    // Only the total case changes text sizes, setting them in SP, while the reset
                    // above restores the defaults in pixels.
                    case "total": {
                        ((TextView) binding.secondView).setTypeface(ResourcesCompat.getFont(ctx, R.font.lato_bold));
                        ((TextView) binding.secondView).setText(ctx.getString(R.string.sum_format, info.value));
                        ((TextView) binding.firstView).setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                        ((TextView) binding.secondView).setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                        return;
                    }
                }
            }
            ((TextView) binding.secondView).setText(info.value);
        }
    }
}
