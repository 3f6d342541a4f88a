/*
 * Presents one given view as a ViewBinding and returns it unchanged as the root.
 */
package app.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class SimpleViewBinding implements ViewBinding {

    public SimpleViewBinding(View rootView) {
        this.root = rootView;
    }
    public final View root;

    @Override
    public View getRoot() {
        return root;
    }
}
