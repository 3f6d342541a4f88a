/*
 * Groups a root ConstraintLayout, a nested RetryButtonBinding stored as appBar, a platform Toolbar
 * and a title text view.
 */
package app.ui.layouts;

import androidx.viewbinding.ViewBinding;

import android.widget.TextView;
import android.widget.Toolbar;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.binding.RetryButtonBinding;

public final class ToolbarBinding implements ViewBinding {
    public final RetryButtonBinding appBar;
    public final ConstraintLayout rootLayout;
    /**
     * This is android.widget.Toolbar, not the AndroidX appcompat Toolbar.
     */
    public final Toolbar toolbar;
    public final TextView titleText;

    /**
     * Stores the four values as passed, without lookups or null checks.
     */
    public ToolbarBinding(ConstraintLayout constraintLayout, RetryButtonBinding appbarLayout, Toolbar toolbar, TextView textView) {
        this.rootLayout = constraintLayout;
        this.appBar = appbarLayout;
        this.toolbar = toolbar;
        this.titleText = textView;
    }

    @Override
    public ConstraintLayout getRoot() {
        // The root is the ConstraintLayout, not the toolbar or the nested binding.
        return rootLayout;
    }
}
