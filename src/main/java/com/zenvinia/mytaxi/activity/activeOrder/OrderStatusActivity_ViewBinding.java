/*
 * Binds the views of an OrderStatusActivity's layout into the activity's fields, and clears them
 * again. The one-argument constructor uses the window's decor view as the search root, so it must
 * run after the content view is set. The two-argument constructor looks up every view by id with
 * Butter Knife's required lookups, which throw when an id is missing, and casts where a class is
 * given. unbind nulls the same fields and can be called only once.
 */
package com.zenvinia.mytaxi.activity.activeOrder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zenvinia.mytaxi.R;

public class OrderStatusActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can reach the activity's fields; set to null after unbind to mark the binding
   * as cleared.
   */
  private OrderStatusActivity target;

  @UiThread
  public OrderStatusActivity_ViewBinding(OrderStatusActivity target) {
    // The decor view is the root of the whole window, so any view in the activity's layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderStatusActivity_ViewBinding(OrderStatusActivity target, View source) {
    this.target = target;

    target.mapHolder = Utils.findRequiredView(source, R.id.mapHolder, "field 'mapHolder'");
    // findRequiredViewAsType also casts the view to the given class and throws if the view has
    // another type; the plain findRequiredView calls keep the result as a View.
    target.fabBack = Utils.findRequiredViewAsType(source, R.id.fabBack, "field 'fabBack'", FloatingActionButton.class);
    // The layout id map_my_location differs from the field name myLocation, so renaming either
    // side needs this line changed too.
    target.myLocation = Utils.findRequiredView(source, R.id.map_my_location, "field 'myLocation'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.llOrderStatus = Utils.findRequiredView(source, R.id.llOrderStatus, "field 'llOrderStatus'");
    target.llAppStatus = Utils.findRequiredView(source, R.id.llAppStatus, "field 'llAppStatus'");
    target.driverStatus = Utils.findRequiredView(source, R.id.driverStatus, "field 'driverStatus'");
    target.chainStatus = Utils.findRequiredView(source, R.id.chainStatus, "field 'chainStatus'");
    target.appStatusMessage = Utils.findRequiredViewAsType(source, R.id.appStatusMessage, "field 'appStatusMessage'", TextView.class);
    target.statusMessage = Utils.findRequiredViewAsType(source, R.id.statusMessage, "field 'statusMessage'", TextView.class);
    target.chainPin = Utils.findRequiredViewAsType(source, R.id.chainPin, "field 'chainPin'", LottieAnimationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderStatusActivity target = this.target;
    // A second unbind would otherwise silently null the fields again, so it fails loudly instead.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the binding is already marked as released while
    // they are being nulled.
    this.target = null;

    target.mapHolder = null;
    target.fabBack = null;
    target.myLocation = null;
    target.toolbar = null;
    target.llOrderStatus = null;
    target.llAppStatus = null;
    target.driverStatus = null;
    target.chainStatus = null;
    target.appStatusMessage = null;
    target.statusMessage = null;
    target.chainPin = null;
  }
}
