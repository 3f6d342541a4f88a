/*
 * Abstract data-binding base for a layout with order cards, car and driver details, info lists, a
 * toolbar and shimmer placeholders. It receives every view already resolved and keeps each one as
 * a final field, next to plain title and subtitle strings. OrderBindingImpl fills these fields
 * from its bindings array and implements setTitle and setSubtitle. Those setters store the string
 * and flag it, and the next rebind sets the text, with an empty value hiding the related view.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.MaterialToolbar;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class BaseOrderBinding extends ViewDataBinding {
    public final static int DEFAULT_FLAGS = 0;
    public final CardView actionCard;
    public final LinearLayout actionsContainer;
    public final NestedScrollView scrollView;
    public final CardView deleteCard;
    public final CardView headerCard;
    public final CardView priceCard;
    public final ImageView backIcon;
    public final View dimView;
    public final ConstraintLayout carContainer;
    public final ImageView carTypeIcon;
    public final CircleImageView driverAvatar;
    public final LinearLayout carNumberContainer;
    public final RecyclerView infoList1;
    public final RecyclerView infoList2;
    public final RecyclerView multiPoints;
    public final LinearLayout shimmerContainer;
    public final ShimmerFrameLayout shimmerTop;
    public final ShimmerFrameLayout shimmerMiddle;
    public final ShimmerFrameLayout shimmerBottom;
    public final ShimmerFrameLayout shimmerExtra;
    public final MaterialToolbar toolbar;
    public final TextView subtitleView;
    public final TextView carNumberView;
    public final TextView carNumberRegionView;
    public final TextView titleView;
    public final TextView driverNameView;
    public final TextView ratingCountView;
    public final TextView tripsCountView;
    /**
     * Read by OrderBindingImpl's rebind; assigning these fields directly skips the dirty bit that
     * the setters raise, so the views would not refresh.
     */
    public String subtitle;
    public String title;
    /**
     * The parameter order differs from the field declaration order, so callers must match argument
     * positions to parameters, as OrderBindingImpl does slot by slot from its bindings array.
     */
    public BaseOrderBinding(Object bindingComponent, View root, NestedScrollView scrollView, CardView headerCard, ImageView backIcon, CardView priceCard, CardView actionCard, CardView deleteCard, LinearLayout actionsContainer, View dimView, ConstraintLayout carContainer, ImageView carTypeIcon, CircleImageView driverAvatar, LinearLayout carNumberContainer, RecyclerView infoList1, RecyclerView infoList2, RecyclerView multiPoints, LinearLayout shimmerContainer, ShimmerFrameLayout shimmerTop, ShimmerFrameLayout shimmerMiddle, ShimmerFrameLayout shimmerBottom, ShimmerFrameLayout shimmerExtra, MaterialToolbar toolbar, TextView subtitleView, TextView carNumberView, TextView carNumberRegionView, TextView titleView, TextView driverNameView, TextView ratingCountView, TextView tripsCountView) {
        // Zero observed local fields, so view updates come only through setTitle and setSubtitle
        // in the subclass.
        super(bindingComponent, root, 0);
        this.scrollView = scrollView;
        this.headerCard = headerCard;
        this.backIcon = backIcon;
        this.priceCard = priceCard;
        this.actionCard = actionCard;
        this.deleteCard = deleteCard;
        this.actionsContainer = actionsContainer;
        this.dimView = dimView;
        this.carContainer = carContainer;
        this.carTypeIcon = carTypeIcon;
        this.driverAvatar = driverAvatar;
        this.carNumberContainer = carNumberContainer;
        this.infoList1 = infoList1;
        this.infoList2 = infoList2;
        this.multiPoints = multiPoints;
        this.shimmerContainer = shimmerContainer;
        this.shimmerTop = shimmerTop;
        this.shimmerMiddle = shimmerMiddle;
        this.shimmerBottom = shimmerBottom;
        this.shimmerExtra = shimmerExtra;
        this.toolbar = toolbar;
        this.subtitleView = subtitleView;
        this.carNumberView = carNumberView;
        this.carNumberRegionView = carNumberRegionView;
        this.titleView = titleView;
        this.driverNameView = driverNameView;
        this.ratingCountView = ratingCountView;
        this.tripsCountView = tripsCountView;
    }
    /**
     * In OrderBindingImpl this raises bit 2, and on rebind an empty string hides the footer row
     * that holds the subtitle.
     */
    public abstract void setSubtitle(String subtitle);
    /**
     * In OrderBindingImpl this raises bit 1, and on rebind an empty string hides the title view
     * itself.
     */
    public abstract void setTitle(String title);
}
