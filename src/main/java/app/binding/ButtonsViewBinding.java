/*
 * Holds a button, two divider views and a label that a caller has already found, and reports the
 * root of whatever tree the button currently sits in.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class ButtonsViewBinding implements ViewBinding {

    public final Button primaryButton;

    public final View topDivider;

    public final View bottomDivider;

    public final TextView buttonLabel;

    public ButtonsViewBinding(Button primaryButton, View topDivider,
                              View bottomDivider, TextView buttonLabel) {
        this.primaryButton = primaryButton;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.buttonLabel = buttonLabel;
    }

    /** The top of the view tree that this binding's views were inflated into. */
    @Override
    public View getRoot() {
        // Computed on each call rather than stored, so the result follows the button if it is
        // moved; a button with no parent is its own root.
        return primaryButton.getRootView();
    }
}
