/*
 * Shows a list of SupportOption items in a RecyclerView, one row per option. HelpDiffCallback,
 * passed to ListAdapter, decides which rows change when a new list is submitted. Each row is
 * inflated from item_help and wrapped in a TitleOverlayBinding. It is then filled with the
 * option's title, description and icon. Tapping a row passes its option to the callback given to
 * the constructor.
 */
package app.ui.help;

import kotlin.jvm.internal.Intrinsics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvinia.mytaxi.R;

import kotlin.Unit;

import app.binding.TitleOverlayBinding;

import app.order.points.ActionClickListener;

import kotlin.jvm.functions.Function1;

import support.contact.SupportOption;

import androidx.viewbinding.ViewBindings;


public final class HelpAdapter extends ListAdapter {
    /**
     * Invoked with the tapped option; every row shares this one callback.
     */
    public final Function1<SupportOption, Unit> itemClickListener;

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final TitleOverlayBinding binding;
        public static final int $stable = 0;

        public ViewHolder(TitleOverlayBinding binding) {
            super(binding.container);
            this.binding = binding;
        }
    }

    public HelpAdapter(Function1<? super SupportOption, Unit> itemClickListener) {
        super(new HelpDiffCallback());
        this.itemClickListener = (Function1<SupportOption, Unit>) itemClickListener;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        int stable = ViewHolder.$stable;
        // The row is inflated without attaching it to the parent, because RecyclerView attaches
        // rows itself.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_help, parent, false);
        // missingId holds the last id that was looked up, so the exception below names whichever
        // required view was absent.
        int missingId = R.id.img_item;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, missingId);
        if (imageView != null) {
            missingId = R.id.txt_title;
            TextView textView = (TextView) ViewBindings.findChildViewById(inflate, missingId);
            if (textView != null) {
                // The layout root must be a LinearLayout, because it is cast here and later used
                // as the row's container and click target.
                LinearLayout linearLayout = (LinearLayout) inflate;
                return new ViewHolder(new TitleOverlayBinding(linearLayout, imageView, textView, 2));
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        Object rowItem = getItem(position);
        Intrinsics.checkNotNullExpressionValue(rowItem, "getItem(position)");
        SupportOption item = (SupportOption) rowItem;
        Function1<SupportOption, Unit> onItemClick = this.itemClickListener;
        Intrinsics.checkNotNullParameter(onItemClick, "onItemClick");
        // Rows are reused, so every field is set on each bind, which overwrites values left by an
        // earlier item.
        viewHolder.binding.titleText.setText(item.getTitle());
        ImageView imageView = (ImageView) viewHolder.binding.overlayView;
        imageView.setContentDescription(item.getDescription());
        imageView.setImageResource(item.getIconResId());
        ((LinearLayout) viewHolder.binding.container).setOnClickListener(new ActionClickListener(7, onItemClick, item));
    }
}
