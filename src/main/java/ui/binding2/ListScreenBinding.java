/*
 * Keeps a list screen's linear-layout root together with its recycler view and toolbar, so callers
 * reach each view directly. The constructor stores all three as given, and getRoot returns the
 * stored root.
 */
package ui.binding2;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;

public final class ListScreenBinding implements ViewBinding {

    public final LinearLayout root;

    public final RecyclerView recyclerView;

    public final MaterialToolbar toolbar;

    public ListScreenBinding(
            LinearLayout root,
            RecyclerView recyclerView,
            MaterialToolbar toolbar
    ) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
