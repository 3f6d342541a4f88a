package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBinding;

/**
 * Binds one of three form layouts. Each constructor sets its own variant (2, 1 or 0), and the
 * field types differ between them.
 */
public final class FormScreenBinding implements ViewBinding {
    /** Which of the merged layouts this instance binds. */
    public final int variant;

    public final ViewGroup rootView;

    public final View hintText;

    public final TextView valueText;

    public final ImageView arrowView;

    public final View dividerView;

    public final View labelText;

    public final TextView buttonText;

    public final View titleText;

    /**
     * Variant 2 has a LinearLayout root. valueText is an EditText and titleText is a
     * NestedScrollView.
     */
    public FormScreenBinding(
        LinearLayout rootView,
        LinearLayout hintText,
        EditText valueText,
        ImageView arrowView,
        LinearLayout dividerView,
        ImageView labelText,
        TextView buttonText,
        NestedScrollView titleText) {
        this.variant = 2;
        this.rootView = rootView;
        this.hintText = hintText;
        this.valueText = valueText;
        this.arrowView = arrowView;
        this.dividerView = dividerView;
        this.labelText = labelText;
        this.buttonText = buttonText;
        this.titleText = titleText;
    }

    /**
     * Variant 1 has a ConstraintLayout root. labelText is a Guideline, which only positions other
     * views and draws nothing.
     */
    public FormScreenBinding(
        ConstraintLayout rootView,
        View dividerView,
        Guideline labelText,
        ImageView arrowView,
        View titleText,
        TextView buttonText,
        TextView hintText,
        TextView valueText) {
        this.variant = 1;
        this.rootView = rootView;
        this.dividerView = dividerView;
        this.labelText = labelText;
        this.arrowView = arrowView;
        this.titleText = titleText;
        this.buttonText = buttonText;
        this.hintText = hintText;
        this.valueText = valueText;
    }

    /**
     * Variant 0 has a ConstraintLayout root, and every text field is a TextView.
     */
    public FormScreenBinding(
        ConstraintLayout rootView,
        TextView buttonText,
        TextView hintText,
        TextView valueText,
        TextView dividerView,
        TextView labelText,
        ImageView arrowView,
        TextView titleText) {
        this.variant = 0;
        this.rootView = rootView;
        this.buttonText = buttonText;
        this.hintText = hintText;
        this.valueText = valueText;
        this.dividerView = dividerView;
        this.labelText = labelText;
        this.arrowView = arrowView;
        this.titleText = titleText;
    }

    /**
     * Every branch returns rootView cast to ConstraintLayout, so variant makes no difference here.
     */
    public final ConstraintLayout getRoot() {
        switch (variant) {
            case 0:
                return (ConstraintLayout) rootView;
            default:
                return (ConstraintLayout) rootView;
        }
    }
}
