package app.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the list and toolbar of one inflated layout; both fields are set once and never
 * reassigned.
 */
public final class RecyclerToolbarBinding implements ViewBinding {
  public final RecyclerView recyclerView;

  public final MaterialToolbar toolbar;

  public RecyclerToolbarBinding(final RecyclerView recyclerView,
      final MaterialToolbar toolbar) {
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

    /** The top of the view tree that this binding's views were inflated into. */
    @Override
    public View getRoot() {
        return recyclerView.getRootView();
    }
}
