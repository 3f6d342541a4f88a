package ui.binding;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBinding;

/**
 * Holds list and toolbar views exactly as passed in, without checks.
 */
public final class ListScreenBinding implements ViewBinding {

    public final RecyclerView recyclerView;
    public final MaterialToolbar toolbar;

    public ListScreenBinding(RecyclerView recyclerView, MaterialToolbar materialToolbar) {
        this.recyclerView = recyclerView;
        this.toolbar = materialToolbar;
    }

    /** The top of the view tree that the list and toolbar were inflated into. */
    @Override
    public android.view.View getRoot() {
        return recyclerView.getRootView();
    }
}
