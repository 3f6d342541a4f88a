/*
 * Holds the found views of a driver details panel: a root ConstraintLayout containing an image,
 * two nested layouts and six text fields. getRoot returns that stored root.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class DriverInfoBinding implements ViewBinding {

    public final ConstraintLayout rootLayout;

    public final ImageView logoImage;

    public final LinearLayout detailLayout;

    public final ConstraintLayout infoLayout;

    public final TextView nameText;

    public final TextView plateText;

    public final TextView modelText;

    public final TextView colorText;

    public final TextView ratingText;

    public final TextView tripText;

    /**
     * Stores each argument as given, with no null checks. A caller must find every view before
     * constructing, because nothing here inflates the layout or looks views up.
     */
    public DriverInfoBinding(ConstraintLayout rootLayout, ImageView logoImage,
                             LinearLayout detailLayout, ConstraintLayout infoLayout,
                             TextView nameText, TextView plateText, TextView modelText,
                             TextView colorText, TextView ratingText, TextView tripText) {
        this.rootLayout = rootLayout;
        this.logoImage = logoImage;
        this.detailLayout = detailLayout;
        this.infoLayout = infoLayout;
        this.nameText = nameText;
        this.plateText = plateText;
        this.modelText = modelText;
        this.colorText = colorText;
        this.ratingText = ratingText;
        this.tripText = tripText;
    }

    @Override
    public ConstraintLayout getRoot() {
        // Unlike the bindings that call getRootView, this returns the stored layout itself, which
        // need not be the top of its tree.
        return rootLayout;
    }
}
