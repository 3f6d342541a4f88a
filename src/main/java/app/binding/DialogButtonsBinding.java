package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class DialogButtonsBinding implements ViewBinding {
    public final View negativeButton;
    public final View positiveButton;
    public final View priceText;
    public final TextView label;

    /**
     * In this layout the root argument is not kept. The frame, separator, list and text view go to
     * negativeButton, positiveButton, priceText and label.
     */
    public DialogButtonsBinding(ConstraintLayout ignoredRoot, FrameLayout content, View separator,
                                RecyclerView footer, TextView label) {
        this.negativeButton = content;
        this.positiveButton = separator;
        this.priceText = footer;
        this.label = label;
    }

    /**
     * This layout reuses the same four fields. The left button goes to negativeButton, the right
     * button to positiveButton, the center text to label and the price text to priceText.
     */
    public DialogButtonsBinding(ConstraintLayout ignoredRoot, AppCompatButton left,
                                AppCompatButton right, TextView center, TextView divider) {
        this.negativeButton = left;
        this.positiveButton = right;
        this.label = center;
        this.priceText = divider;
    }

    /** The top of the view tree that this binding's views were inflated into. */
    @Override
    public View getRoot() {
        return negativeButton.getRootView();
    }
}
