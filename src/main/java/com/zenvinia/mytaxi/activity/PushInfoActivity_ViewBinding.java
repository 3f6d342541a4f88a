/*
 * Binds PushInfoActivity's container, close button and message views from a root view, and each
 * required lookup throws if its id is absent. unbind nulls the same three fields. No listeners are
 * attached here; the activity wires the close button itself in onCreate.
 */
package com.zenvinia.mytaxi.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvinia.mytaxi.R;

public class PushInfoActivity_ViewBinding implements Unbinder {
  private PushInfoActivity target;

  @UiThread
  public PushInfoActivity_ViewBinding(PushInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PushInfoActivity_ViewBinding(PushInfoActivity target, View source) {
    this.target = target;

    target.simpleMessageContainer = Utils.findRequiredView(source, R.id.simpleMessageContainer, "field 'simpleMessageContainer'");
    target.buttonClose = Utils.findRequiredView(source, R.id.buttonClose, "field 'buttonClose'");
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PushInfoActivity target = this.target;
    // Calling unbind twice throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.simpleMessageContainer = null;
    target.buttonClose = null;
    target.message = null;
  }
}
