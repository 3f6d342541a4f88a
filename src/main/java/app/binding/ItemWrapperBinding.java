package app.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * Wraps a single ItemHolder, set once and never reassigned.
 */
public final class ItemWrapperBinding implements ViewBinding {
    public final ItemHolder delegate;

    public ItemWrapperBinding(ItemHolder delegate) {
        this.delegate = delegate;
    }

    /** The top of the view tree that this binding's views were inflated into. */
    @Override
    public View getRoot() {
        return delegate.getRootView();
    }
}
