/*
 * Fills TariffPopupDialogFragment's five annotated view fields from an inflated layout and clears
 * them again on unbind. Each lookup fails with the quoted field description when the id is missing
 * or, for the typed fields, the view has the wrong type. No click listeners are set here, because
 * the fragment wires its buttons itself.
 */
package com.zenvinia.mytaxi.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvinia.mytaxi.R;

public class TariffPopupDialogFragment_ViewBinding implements Unbinder {
  private TariffPopupDialogFragment target;

  @UiThread
  public TariffPopupDialogFragment_ViewBinding(TariffPopupDialogFragment target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    target.closeBtn = Utils.findRequiredView(source, R.id.close_btn, "field 'closeBtn'");
    target.orderBtn = Utils.findRequiredView(source, R.id.create_order, "field 'orderBtn'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TariffPopupDialogFragment target = this.target;
    // Calling unbind twice throws here, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.textView = null;
    target.textView2 = null;
    target.closeBtn = null;
    target.orderBtn = null;
  }
}
