/*
 * Holds a FrameLayout root and one footer view, with a variant number supplied by the caller.
 * getRoot casts rootView to FrameLayout whatever the variant, so a root of any other type throws
 * ClassCastException there.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class FrameContainerBinding implements ViewBinding {
    /** Which of the merged layouts this instance binds. */
    public final int variant;

    /**
     * The root view of this layout.
     */
    public final View rootView;

    public final View footerView;

    public FrameContainerBinding(
        View rootView,
        View footerView,
        int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.footerView = footerView;
    }

    public final FrameLayout getRoot() {
        switch (variant) {
            case 0:
                return (FrameLayout) rootView;
            default:
                return (FrameLayout) rootView;
        }
    }
}
