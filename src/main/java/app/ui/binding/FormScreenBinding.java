/*
 * One binding type serves three form layouts. Each has its own constructor that sets variant to 0,
 * 1 or 2 and maps its eight views onto the same fields. Variants 0 and 1 take a ConstraintLayout
 * root. Variant 2 takes a LinearLayout root with a NestedScrollView as scrollContent. The fields
 * are typed broadly as View or TextView, so code reading a field must know the variant before
 * casting it to a narrower type.
 */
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

public final class FormScreenBinding implements ViewBinding {
    /** Which of the merged layouts this instance binds. */
    public final int variant;

    public final ViewGroup rootView;

    public final View rowView;

    public final TextView input;

    public final ImageView icon;

    public final View secondSection;

    public final View divider;

    public final TextView titleText;

    public final View scrollContent;

    /**
     * Variant 2 parameter names differ from the fields they fill. hintText becomes rowView and
     * valueText, an EditText, becomes input. labelText, an ImageView, becomes divider. buttonText
     * becomes titleText, and titleText, the NestedScrollView, becomes scrollContent.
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
        this.rowView = hintText;
        this.input = valueText;
        this.icon = arrowView;
        this.secondSection = dividerView;
        this.divider = labelText;
        this.titleText = buttonText;
        this.scrollContent = titleText;
    }

    /**
     * Variant 1: divider holds a Guideline and scrollContent a plain View, so neither is a
     * TextView here. rowView and input are TextViews taken from hintText and valueText.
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
        this.secondSection = dividerView;
        this.divider = labelText;
        this.icon = arrowView;
        this.scrollContent = titleText;
        this.titleText = buttonText;
        this.rowView = hintText;
        this.input = valueText;
    }

    /**
     * Variant 0: every child except arrowView is a TextView, with dividerView stored as
     * secondSection and labelText as divider.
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
        this.titleText = buttonText;
        this.rowView = hintText;
        this.input = valueText;
        this.secondSection = dividerView;
        this.divider = labelText;
        this.icon = arrowView;
        this.scrollContent = titleText;
    }

    /**
     * Variants 0 and 1 hold a ConstraintLayout root; variant 2's LinearLayout root is returned as
     * it is.
     */
    public final ViewGroup getRoot() {
        // The case 0 cast only checks the type at run time; every branch returns the same rootView
        // object.
        switch (variant) {
            case 0:
                return (ConstraintLayout) rootView;
            default:
                return rootView;
        }
    }
}
