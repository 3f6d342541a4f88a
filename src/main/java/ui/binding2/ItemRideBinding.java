/*
 * Holds the six views of one ride row so callers can set icon, photo, name, rating, time and price
 * directly, without looking views up. The constructor takes them ready-made and stores each as
 * given.
 */
package ui.binding2;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class ItemRideBinding implements ViewBinding {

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

    /** The top of the view tree that the row's views were inflated into. */
    @Override
    public android.view.View getRoot() {
        // getRootView climbs from the icon to the top of its hierarchy, so while the icon has no
        // parent this returns the icon itself.
        return iconView.getRootView();
    }
}
