/*
 * Connects MapPickerActivityNew's view fields to views found by id under a root view. It wires the
 * my-location and select buttons to the activity's handlers through DebouncingOnClickListener,
 * which drops rapid repeat clicks. unbind clears those fields and listeners and works once; a
 * second call throws IllegalStateException.
 */
package com.zenvinia.mytaxi.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.zenvinia.mytaxi.R;

public class MapPickerActivityNew_ViewBinding implements Unbinder {
  private MapPickerActivityNew target;

  private View buttonMyLocationView;

  private View selectButtonView;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set.
   */
  @UiThread
  public MapPickerActivityNew_ViewBinding(MapPickerActivityNew target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapPickerActivityNew_ViewBinding(final MapPickerActivityNew target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.buttonMyLocation, "field 'buttonMyLocation' and method 'onMapMyLocationClick'");
    target.buttonMyLocation = view;
    // The view is kept so that unbind can detach its listener after the activity field is nulled.
    buttonMyLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMapMyLocationClick();
      }
    });
    target.fabBack = Utils.findRequiredView(source, R.id.fubBack, "field 'fabBack'");
    target.addressTextView = Utils.findRequiredViewAsType(source, R.id.addressTextView, "field 'addressTextView'", TextView.class);
    target.center_pin = Utils.findRequiredViewAsType(source, R.id.center_pin, "field 'center_pin'", LottieAnimationView.class);
    view = Utils.findRequiredView(source, R.id.select, "method 'select'");
    selectButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.select();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MapPickerActivityNew target = this.target;
    // Fails fast on a second unbind instead of clearing everything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonMyLocation = null;
    target.fabBack = null;
    target.addressTextView = null;
    target.center_pin = null;

    buttonMyLocationView.setOnClickListener(null);
    buttonMyLocationView = null;
    selectButtonView.setOnClickListener(null);
    selectButtonView = null;
  }
}
