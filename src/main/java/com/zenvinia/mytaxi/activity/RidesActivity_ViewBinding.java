/*
 * Finds RidesActivity's list, empty view, swipe-refresh layout, app bar and shimmer placeholder
 * under a root view and writes them into the activity's package-visible fields. Each required
 * lookup throws if the id is missing or the view has another class. unbind clears the same five
 * fields once. No listeners are set here; the activity attaches its own in setupListeners and
 * onCreate.
 */
package com.zenvinia.mytaxi.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.gartavan.widget.EndlessListView;
import com.google.android.material.appbar.AppBarLayout;
import com.zenvinia.mytaxi.R;

public class RidesActivity_ViewBinding implements Unbinder {
  private RidesActivity target;

  @UiThread
  public RidesActivity_ViewBinding(RidesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RidesActivity_ViewBinding(RidesActivity target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.list, "field 'listView'", EndlessListView.class);
    // The empty view is bound as a plain View, so no type check is made for it.
    target.emptyView = Utils.findRequiredView(source, R.id.empty, "field 'emptyView'");
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.ridesSwipeLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBarLayout'", AppBarLayout.class);
    target.shimmer = Utils.findRequiredViewAsType(source, R.id.shimmerTrips, "field 'shimmer'", ShimmerFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RidesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.emptyView = null;
    target.swipeRefreshLayout = null;
    target.appBarLayout = null;
    target.shimmer = null;
  }
}
