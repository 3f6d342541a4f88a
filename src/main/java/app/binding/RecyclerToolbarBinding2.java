package app.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBinding;

/**
 * Same field types as ToolbarListBinding, but the two classes are distinct types and cannot stand
 * in for each other.
 */
public final class RecyclerToolbarBinding2 implements ViewBinding {

    public final RecyclerView recyclerList;

    public final MaterialToolbar appToolbar;

    public RecyclerToolbarBinding2(RecyclerView recyclerList, MaterialToolbar appToolbar) {
        this.recyclerList = recyclerList;
        this.appToolbar = appToolbar;
    }

    /** The top of the view tree that this binding's views were inflated into. */
    @Override
    public View getRoot() {
        return recyclerList.getRootView();
    }
}
