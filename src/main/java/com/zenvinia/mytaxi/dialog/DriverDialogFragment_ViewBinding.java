/*
 * Connects DriverDialogFragment's annotated fields and click method to views in an inflated
 * layout, and undoes that on unbind. The constructor looks up each view by id and fails with the
 * quoted description if a view is missing or has the wrong type. It then wires the button to
 * willBeRight through a debouncing listener. unbind nulls the fields and the button's listener.
 */
package com.zenvinia.mytaxi.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvinia.mytaxi.R;

public class DriverDialogFragment_ViewBinding implements Unbinder {
  private DriverDialogFragment target;

  private View viewWillBeRight;

  @UiThread
  public DriverDialogFragment_ViewBinding(final DriverDialogFragment target, View source) {
    this.target = target;

    View view;
    target.carModel = Utils.findRequiredViewAsType(source, R.id.car_model, "field 'carModel'", TextView.class);
    target.carNumber = Utils.findRequiredViewAsType(source, R.id.car_number, "field 'carNumber'", TextView.class);
    target.carColor = Utils.findRequiredViewAsType(source, R.id.car_color, "field 'carColor'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button_will_be_right, "method 'willBeRight'");
    viewWillBeRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.willBeRight();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DriverDialogFragment target = this.target;
    // A second unbind call fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.carModel = null;
    target.carNumber = null;
    target.carColor = null;

    viewWillBeRight.setOnClickListener(null);
    viewWillBeRight = null;
  }
}
