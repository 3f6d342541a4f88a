package app.binding2;

import android.view.View;

import android.widget.Button;

import androidx.viewbinding.ViewBinding;

/**
 * Holds two buttons. Both references are fixed at construction.
 */
public final class DualButtonBinding implements ViewBinding {
    public final Button primaryButton;
    public final Button secondaryButton;

    public DualButtonBinding(Button primary, Button secondary) {
        this.primaryButton = primary;
        this.secondaryButton = secondary;
    }

    /** The top of the view tree that this binding's views were inflated into. */
    @Override
    public View getRoot() {
        return primaryButton.getRootView();
    }
}
