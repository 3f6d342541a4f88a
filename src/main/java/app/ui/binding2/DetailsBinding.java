/*
 * View-binding holder for a details screen whose root is a NestedScrollView. It keeps direct
 * references to a frame, the content and footer layouts, a shimmer layout, a separate scroll view
 * and thirteen text views. Every reference is assigned once in the constructor and the class never
 * looks any view up.
 */
package app.ui.binding2;

import androidx.viewbinding.ViewBinding;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class DetailsBinding implements ViewBinding {
    /**
     * rootView and scrollView arrive as separate parameters and are stored independently, and only
     * rootView is exposed through getRoot.
     */
    public final NestedScrollView rootView;

    public final FrameLayout frameRoot;
    public final ConstraintLayout contentLayout;
    public final ConstraintLayout footerLayout;
    public final ShimmerFrameLayout shimmerLayout;
    public final NestedScrollView scrollView;
    public final TextView amountText;
    public final TextView carText;
    public final TextView dateText;
    public final TextView driverText;
    public final TextView noteText;
    public final TextView plateText;
    public final TextView priceText;
    public final TextView ratingText;
    public final TextView routeText;
    public final TextView statusText;
    public final TextView subtitleText;
    public final TextView timeText;
    public final TextView titleText;

    /**
     * There are no lookups or null checks here. The caller must pass the views in exactly this
     * parameter order, which differs from the field order: nestedScrollView comes third but is
     * stored in scrollView.
     */
    public DetailsBinding(NestedScrollView view, FrameLayout frameLayout, NestedScrollView nestedScrollView, ConstraintLayout contentLayout, ConstraintLayout footerLayout, ShimmerFrameLayout shimmerLayout, TextView amountText, TextView carText, TextView dateText, TextView driverText, TextView noteText, TextView plateText, TextView priceText, TextView ratingText, TextView routeText, TextView statusText, TextView subtitleText, TextView timeText, TextView textView) {
        this.rootView = view;
        this.frameRoot = frameLayout;
        this.scrollView = nestedScrollView;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.shimmerLayout = shimmerLayout;
        this.amountText = amountText;
        this.carText = carText;
        this.dateText = dateText;
        this.driverText = driverText;
        this.noteText = noteText;
        this.plateText = plateText;
        this.priceText = priceText;
        this.ratingText = ratingText;
        this.routeText = routeText;
        this.statusText = statusText;
        this.subtitleText = subtitleText;
        this.timeText = timeText;
        // The last parameter, textView, becomes titleText.
        this.titleText = textView;
    }

    @Override
    public NestedScrollView getRoot() {
        return rootView;
    }
}
