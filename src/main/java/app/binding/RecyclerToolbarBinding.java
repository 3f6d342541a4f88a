package app.binding;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

import h3.a_2;

/**
 * Holds the list and toolbar of one inflated layout; both fields are set once and never
 * reassigned.
 */
public final class RecyclerToolbarBinding implements a_2 {
  public final RecyclerView recyclerView;

  public final MaterialToolbar toolbar;

  public RecyclerToolbarBinding(final RecyclerView recyclerView,
      final MaterialToolbar toolbar) {
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }
}
