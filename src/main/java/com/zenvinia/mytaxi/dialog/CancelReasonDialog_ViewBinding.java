/*
 * Attaches a debounced click listener to each of the six reason and retry views in
 * CancelReasonDialog's layout. Every listener forwards the tapped view to onReasonClick, which
 * branches on the view id. The views are kept in fields only so unbind can detach their listeners.
 * unbind may run once, and a second call throws IllegalStateException. The binding keeps a
 * reference to the dialog in target until unbind clears it. Removing the listeners keeps the
 * released dialog from being called by later taps.
 */
package com.zenvinia.mytaxi.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvinia.mytaxi.R;

public class CancelReasonDialog_ViewBinding implements Unbinder {
  private CancelReasonDialog target;

  /**
   * One field per clickable view; unbind uses each to remove that view's listener.
   */
  private View view2131362924;

  private View view2131361979;

  private View view2131362923;

  private View view2131362133;

  private View view2131362577;

  private View view2131362497;

  @UiThread
  public CancelReasonDialog_ViewBinding(CancelReasonDialog target, View source) {
    this.target = target;

    View view;
    // Fails with the description naming onReasonClick if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.wrong_order, "method 'onReasonClick'");
    view2131362924 = view;
    // DebouncingOnClickListener drops taps that come too quickly after an accepted one, so a fast
    // double tap does not send the reason event twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReasonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.other_car, "method 'onReasonClick'");
    view2131362497 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReasonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wrong_address, "method 'onReasonClick'");
    view2131362923 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReasonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.can_not_wait, "method 'onReasonClick'");
    view2131361979 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReasonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.driver_asked, "method 'onReasonClick'");
    view2131362133 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReasonClick(p0);
      }
    });
    // Retry goes through the same handler. onReasonClick tells it apart by id and sends event 1019
    // instead of 1042.
    view = Utils.findRequiredView(source, R.id.retry, "method 'onReasonClick'");
    view2131362577 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReasonClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clears target first, so any further unbind call fails at the check above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each view gets its listener removed and its field cleared.
    view2131362924.setOnClickListener(null);
    view2131362924 = null;
    view2131362497.setOnClickListener(null);
    view2131362497 = null;
    view2131362923.setOnClickListener(null);
    view2131362923 = null;
    view2131361979.setOnClickListener(null);
    view2131361979 = null;
    view2131362133.setOnClickListener(null);
    view2131362133 = null;
    view2131362577.setOnClickListener(null);
    view2131362577 = null;
  }
}
