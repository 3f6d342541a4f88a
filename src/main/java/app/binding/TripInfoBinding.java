/*
 * Bundles a trip info block: a label, a nested CountNameBinding, four linear rows, a divider, a
 * frame with an icon, and a text view, each assigned from the matching constructor parameter. With
 * no stored root, getRoot returns the top of the tree the label belongs to. That is the window
 * root once the label is attached.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class TripInfoBinding implements ViewBinding {
    public final TextView label;
    public final CountNameBinding hv;
    public final LinearLayout row1;
    public final View divider;
    public final LinearLayout row2;
    public final LinearLayout row3;
    public final LinearLayout row4;
    public final FrameLayout frame;
    public final ImageView icon;
    public final TextView tv;

    /**
     * The nested CountNameBinding is kept as its own binding object rather than split into
     * separate views.
     */
    public TripInfoBinding(TextView label, CountNameBinding hv, LinearLayout row1, View divider, LinearLayout row2,
                           LinearLayout row3, LinearLayout row4, FrameLayout frame, ImageView icon, TextView tv) {
        this.label = label;
        this.hv = hv;
        this.row1 = row1;
        this.divider = divider;
        this.row2 = row2;
        this.row3 = row3;
        this.row4 = row4;
        this.frame = frame;
        this.icon = icon;
        this.tv = tv;
    }

    /** The top of the view tree that this binding's views were inflated into. */
    @Override
    public View getRoot() {
        return label.getRootView();
    }
}
