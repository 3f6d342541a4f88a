package ui.binding2;

import android.widget.ImageView;
import android.widget.TextView;

import binding.Binding;

/**
 * Views of one ride row, stored as passed. Arguments of the same type can be swapped by a caller
 * without any error, so order matters.
 */
public final class ItemRideBinding implements Binding {

    public final ImageView iconView;

    public final ImageView photoView;

    public final TextView nameView;

    public final TextView ratingView;

    public final TextView timeView;

    public final TextView priceView;

    public ItemRideBinding(
            ImageView iconView,
            ImageView photoView,
            TextView nameView,
            TextView ratingView,
            TextView timeView,
            TextView priceView
    ) {
        this.iconView = iconView;
        this.photoView = photoView;
        this.nameView = nameView;
        this.ratingView = ratingView;
        this.timeView = timeView;
        this.priceView = priceView;
    }
}
