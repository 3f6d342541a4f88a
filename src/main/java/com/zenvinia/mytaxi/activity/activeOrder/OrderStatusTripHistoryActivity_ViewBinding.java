/*
 * Binds and unbinds the views of an OrderStatusTripHistoryActivity in the same way as the order
 * status binding. The lookups start from the window's decor view unless a root view is passed in.
 * This binding has fewer fields: there is no driver or chain status and no animation pin. Here
 * fabBack is bound as a plain View rather than a FloatingActionButton.
 */
package com.zenvinia.mytaxi.activity.activeOrder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvinia.mytaxi.R;

public class OrderStatusTripHistoryActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; null once unbind has run, which is how a repeated unbind is detected.
   */
  private OrderStatusTripHistoryActivity target;

  @UiThread
  public OrderStatusTripHistoryActivity_ViewBinding(OrderStatusTripHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderStatusTripHistoryActivity_ViewBinding(OrderStatusTripHistoryActivity target,
      View source) {
    this.target = target;

    target.mapHolder = Utils.findRequiredView(source, R.id.mapHolder, "field 'mapHolder'");
    // Unlike the order status binding, fabBack is not cast, so the activity field only needs to
    // accept a View.
    target.fabBack = Utils.findRequiredView(source, R.id.fabBack, "field 'fabBack'");
    target.myLocation = Utils.findRequiredView(source, R.id.map_my_location, "field 'myLocation'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.llOrderStatus = Utils.findRequiredView(source, R.id.llOrderStatus, "field 'llOrderStatus'");
    target.llAppStatus = Utils.findRequiredView(source, R.id.llAppStatus, "field 'llAppStatus'");
    target.appStatusMessage = Utils.findRequiredViewAsType(source, R.id.appStatusMessage, "field 'appStatusMessage'", TextView.class);
    target.statusMessage = Utils.findRequiredViewAsType(source, R.id.statusMessage, "field 'statusMessage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderStatusTripHistoryActivity target = this.target;
    // Calling unbind twice throws rather than clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapHolder = null;
    target.fabBack = null;
    target.myLocation = null;
    target.toolbar = null;
    target.llOrderStatus = null;
    target.llAppStatus = null;
    target.appStatusMessage = null;
    target.statusMessage = null;
  }
}
