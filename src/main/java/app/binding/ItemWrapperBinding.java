package app.binding;

import bindingcore.LayoutBinding;

/**
 * Wraps a single ItemHolder, set once and never reassigned.
 */
public final class ItemWrapperBinding implements LayoutBinding {
    public final ItemHolder delegate;

    public ItemWrapperBinding(ItemHolder delegate) {
        this.delegate = delegate;
    }
}
