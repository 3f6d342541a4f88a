package app.binding;

import bindingcore.LayoutBinding;

/**
 * Wraps a single ItemHolder, which is never reassigned after construction.
 */
public final class ItemDelegateBinding implements LayoutBinding {
    public final ItemHolder delegate;

    public ItemDelegateBinding(ItemHolder delegate) {
        this.delegate = delegate;
    }
}
