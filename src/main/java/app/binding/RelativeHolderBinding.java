/*
 * Wraps a container ViewGroup, two child views and an integer containerType. The container is
 * returned uncast as the ViewBinding root, or cast to RelativeLayout on request.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class RelativeHolderBinding implements ViewBinding {

    public final int containerType;

    public final ViewGroup container;

    public final View secondView;

    public final View firstView;

    /**
     * The branch for 1 and the default branch both cast container to RelativeLayout, so the result
     * is the same for any containerType. A container of another type throws ClassCastException.
     */
    public final RelativeLayout getRelativeLayout() {
        switch (containerType) {
            case 1:
                return (RelativeLayout) container;
            default:
                return (RelativeLayout) container;
        }
    }

    public RelativeHolderBinding(ViewGroup container, View secondView, View firstView,
                                  int containerType) {
        this.containerType = containerType;
        this.container = container;
        this.secondView = secondView;
        this.firstView = firstView;
    }

    /**
     * Fills the same fields as the first constructor, but this one takes firstView before
     * secondView, while the first constructor takes secondView first.
     */
    public RelativeHolderBinding(ViewGroup container, ImageView firstView, TextView secondView,
                                  int containerType) {
        this.containerType = containerType;
        this.container = container;
        this.firstView = firstView;
        this.secondView = secondView;
    }

    @Override
    public ViewGroup getRoot() {
        return container;
    }
}
