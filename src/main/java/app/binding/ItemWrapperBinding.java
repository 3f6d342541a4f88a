package app.binding;

import androidx.viewbinding.ViewBinding;

/**
 * Wraps a single ItemHolder, set once and never reassigned.
 */
public final class ItemWrapperBinding implements ViewBinding {
    public final ItemHolder delegate;

    public ItemWrapperBinding(ItemHolder delegate) {
        this.delegate = delegate;
    }
}
