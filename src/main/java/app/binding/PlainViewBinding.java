/*
 * Wraps a single view as a ViewBinding whose root is that view itself, with no child lookups.
 */
package app.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class PlainViewBinding implements ViewBinding {

    public PlainViewBinding(View rootView) {
        this.root = rootView;
    }
    public final View root;

    @Override
    public View getRoot() {
        return root;
    }
}
