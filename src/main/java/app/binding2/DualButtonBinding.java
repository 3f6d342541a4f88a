package app.binding2;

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
}
