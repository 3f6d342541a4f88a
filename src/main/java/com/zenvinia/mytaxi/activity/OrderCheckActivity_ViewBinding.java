/*
 * Finds the cancel button in an OrderCheckActivity's view tree and routes its debounced clicks to
 * onCancelClick. unbind detaches that listener and throws IllegalStateException if it is called a
 * second time.
 */
package com.zenvinia.mytaxi.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvinia.mytaxi.R;

public class OrderCheckActivity_ViewBinding implements Unbinder {
  private OrderCheckActivity target;

  private View buttonCancelView;

  @UiThread
  public OrderCheckActivity_ViewBinding(OrderCheckActivity target) {
    // Binds against the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderCheckActivity_ViewBinding(final OrderCheckActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an error naming onCancelClick if the layout has no buttonCancel view.
    view = Utils.findRequiredView(source, R.id.buttonCancel, "method 'onCancelClick'");
    buttonCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderCheckActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    buttonCancelView.setOnClickListener(null);
    buttonCancelView = null;
  }
}
