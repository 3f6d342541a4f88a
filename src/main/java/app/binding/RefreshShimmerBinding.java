/*
 * Holds a list, a shimmer placeholder, a swipe-refresh container and an empty-state text of one
 * screen. bind finds them by id in one step, and getRoot works from the list.
 */
package app.binding;

import android.view.View;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.viewbinding.ViewBinding;

import com.zenvinia.mytaxi.R;

public final class RefreshShimmerBinding implements ViewBinding {
  public final RecyclerView listView;

  public final ShimmerFrameLayout shimmerLayout;

  public final SwipeRefreshLayout refreshLayout;

  public final TextView emptyText;

  public RefreshShimmerBinding(final RecyclerView listView,
      final ShimmerFrameLayout shimmerLayout, final SwipeRefreshLayout refreshLayout,
      final TextView emptyText) {
    this.listView = listView;
    this.shimmerLayout = shimmerLayout;
    this.refreshLayout = refreshLayout;
    this.emptyText = emptyText;
  }

  /** Finds the four views of layout fragment_history_orders under [view]. */
  public static RefreshShimmerBinding bind(final View view) {
    // Unlike the nested checks in other bindings, a missing id is not reported here. findViewById
    // returns null and the null is stored, so the failure shows up later, at first use.
    return new RefreshShimmerBinding(view.findViewById(R.id.listView), view.findViewById(R.id.shimmerLayout),
        view.findViewById(R.id.refreshLayout), view.findViewById(R.id.emptyText));
  }

    /** The top of the view tree that this binding's views were inflated into. */
    @Override
    public View getRoot() {
        return listView.getRootView();
    }
}
