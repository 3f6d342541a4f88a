/*
 * Holds a list, a shimmer placeholder and a Material toolbar of one screen, with getRoot derived
 * from the list.
 */
package app.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBinding;

public final class ShimmerListBinding implements ViewBinding {
  public final RecyclerView listView;

  public final ShimmerFrameLayout shimmerLayout;

  public final MaterialToolbar toolbar;

  public ShimmerListBinding(final RecyclerView listView,
      final ShimmerFrameLayout shimmerLayout, final MaterialToolbar toolbar) {
    this.listView = listView;
    this.shimmerLayout = shimmerLayout;
    this.toolbar = toolbar;
  }

    /** The top of the view tree that this binding's views were inflated into. */
    @Override
    public View getRoot() {
        // Throws NullPointerException if listView was passed as null; the result follows the
        // list's current parents, not a stored root.
        return listView.getRootView();
    }
}
