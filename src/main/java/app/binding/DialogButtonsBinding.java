package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class DialogButtonsBinding implements ViewBinding {
    public final View content;
    public final View separator;
    public final View footer;
    public final TextView label;

    /**
     * In this layout the root argument is not kept. The frame, separator, list and text view go to
     * content, separator, footer and label.
     */
    public DialogButtonsBinding(ConstraintLayout ignoredRoot, FrameLayout content, View separator,
                                RecyclerView footer, TextView label) {
        this.content = content;
        this.separator = separator;
        this.footer = footer;
        this.label = label;
    }

    /**
     * This layout reuses the same four fields. The left button goes to content, the right button
     * to separator, the center text to label and the divider text to footer.
     */
    public DialogButtonsBinding(ConstraintLayout ignoredRoot, AppCompatButton left,
                                AppCompatButton right, TextView center, TextView divider) {
        this.content = left;
        this.separator = right;
        this.label = center;
        this.footer = divider;
    }

    /** The top of the view tree that this binding's views were inflated into. */
    @Override
    public View getRoot() {
        return content.getRootView();
    }
}
