/*
 * Connects IntroActivity's pager, two scroll views and two buttons to its layout, and disconnects
 * them later. The constructor looks up each view by id under a root view. It casts the register
 * button to TextView. It wires debounced clicks to onRegisterClick and close. The two clickable
 * views are also kept here so that unbind can detach their listeners. unbind nulls the activity's
 * fields and the listeners, and throws if it is called a second time.
 */
package com.zenvinia.mytaxi.activity;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvinia.mytaxi.R;

public class IntroActivity_ViewBinding implements Unbinder {
  private IntroActivity target;

  private View registerButtonView;
  private View closeButtonView;

  @UiThread
  public IntroActivity_ViewBinding(IntroActivity target) {
    // Uses the window's decor view as the root, so ids anywhere in the activity layout resolve.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntroActivity_ViewBinding(final IntroActivity target, View source) {
    this.target = target;

    View view;
    target.pager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'pager'", ViewPager.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", HorizontalScrollView.class);
    target.scrollView2 = Utils.findRequiredViewAsType(source, R.id.scroll_view2, "field 'scrollView2'", HorizontalScrollView.class);
    view = Utils.findRequiredView(source, R.id.registerButton, "field 'registerButton' and method 'onRegisterClick'");
    // The raw view is kept for the listener. castView checks that it is a TextView before it is
    // assigned to the typed field, and fails with the quoted description if it is not.
    target.registerButton = Utils.castView(view, R.id.registerButton, "field 'registerButton'", TextView.class);
    registerButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegisterClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.closeButton, "field 'closeButton' and method 'close'");
    target.closeButton = view;
    closeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IntroActivity target = this.target;
    // The target is nulled before cleanup, so a repeated unbind fails here and does not touch the
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pager = null;
    target.scrollView = null;
    target.scrollView2 = null;
    target.registerButton = null;
    target.closeButton = null;

    // Removes the listeners, which capture target, so the views stop keeping the activity
    // reachable.
    registerButtonView.setOnClickListener(null);
    registerButtonView = null;
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
  }
}
