/*
 * Groups the views of a rating row: an icon, a name, a RatingBar, two RecyclerViews, a header, a
 * footer container and two text views, all passed in already found. It stores no root, so getRoot
 * climbs from the icon to the top of the tree that currently holds it. That is the window's root
 * once the icon is attached, or the topmost detached parent before then.
 */
package app.binding;

import android.view.View;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class RatingItemBinding implements ViewBinding {
    public final ImageView icon;
    public final TextView name;
    public final RatingBar rating;
    public final RecyclerView photos;
    public final RelativeLayout header;
    public final RecyclerView reviews;
    public final LinearLayout footerContainer;
    public final TextView subtitle;
    public final TextView price;

    /**
     * The nine views are assigned in field order with no null checks, so a null icon makes getRoot
     * throw.
     */
    public RatingItemBinding(ImageView icon, TextView name, RatingBar rating,
                             RecyclerView photos, RelativeLayout header,
                             RecyclerView reviews, LinearLayout footerContainer,
                             TextView subtitle, TextView price) {
        this.icon = icon;
        this.name = name;
        this.rating = rating;
        this.photos = photos;
        this.header = header;
        this.reviews = reviews;
        this.footerContainer = footerContainer;
        this.subtitle = subtitle;
        this.price = price;
    }

    /** The top of the view tree that this binding's views were inflated into. */
    @Override
    public View getRoot() {
        return icon.getRootView();
    }
}
