package app.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBinding;

/**
 * The list and the toolbar have unrelated types, so they cannot be passed in the wrong order.
 */
public final class ToolbarListBinding implements ViewBinding {

    public final RecyclerView itemList;

    public final MaterialToolbar appToolbar;

    public ToolbarListBinding(RecyclerView itemList, MaterialToolbar appToolbar) {
        this.itemList = itemList;
        this.appToolbar = appToolbar;
    }

    /** The top of the view tree that this binding's views were inflated into. */
    @Override
    public View getRoot() {
        return itemList.getRootView();
    }
}
