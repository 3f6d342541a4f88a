package app.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * Wraps a single ItemHolder, which is never reassigned after construction.
 */
public final class ItemDelegateBinding implements ViewBinding {
    public final ItemHolder delegate;

    public ItemDelegateBinding(ItemHolder delegate) {
        this.delegate = delegate;
    }

    /** The top of the view tree that this binding's views were inflated into. */
    @Override
    public View getRoot() {
        return delegate.getRootView();
    }
}
