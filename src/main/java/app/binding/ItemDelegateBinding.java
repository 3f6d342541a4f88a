package app.binding;

import androidx.viewbinding.ViewBinding;

/**
 * Wraps a single ItemHolder, which is never reassigned after construction.
 */
public final class ItemDelegateBinding implements ViewBinding {
    public final ItemHolder delegate;

    public ItemDelegateBinding(ItemHolder delegate) {
        this.delegate = delegate;
    }
}
