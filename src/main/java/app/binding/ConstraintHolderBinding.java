/*
 * Wraps a container ViewGroup, three child views and an integer containerType, and exposes the
 * container both as the ViewBinding root and as a ConstraintLayout.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ConstraintHolderBinding implements ViewBinding {

    public final int containerType;

    public final ViewGroup container;

    public final View firstView;

    public final View secondView;

    public final View thirdView;

    public final ConstraintLayout getConstraintLayout() {
        // Both branches cast container to ConstraintLayout, so the result is the same for any
        // containerType, and a container of another type throws ClassCastException whatever the
        // value.
        switch (containerType) {
            case 0:
                return (ConstraintLayout) container;
            default:
                return (ConstraintLayout) container;
        }
    }

    public ConstraintHolderBinding(ViewGroup container, View firstView, View secondView,
                                   View thirdView, int containerType) {
        this.containerType = containerType;
        this.container = container;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
    }

    @Override
    public ViewGroup getRoot() {
        // Returns the ViewGroup without a cast, so this works for any container type.
        return container;
    }
}
