package app.binding;

import android.view.View;

import bindingcore.LayoutBinding;

/**
 * Holds only the root view, set once in the constructor.
 */
public final class PlainViewBinding implements LayoutBinding {

    public PlainViewBinding(View rootView) {
        this.root = rootView;
    }
    public final View root;
}
