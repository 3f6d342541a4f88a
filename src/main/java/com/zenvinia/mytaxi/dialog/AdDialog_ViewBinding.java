/*
 * Connects AdDialog's imageView and progressBar fields to views found in a given view tree. It
 * attaches debounced click listeners that call onImageClick and close. The two click views are
 * kept in fields so unbind can remove their listeners. unbind also clears the target's fields, and
 * it may run only once.
 */
package com.zenvinia.mytaxi.dialog;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartavan.image.WebImageView;
import com.zenvinia.mytaxi.R;

public class AdDialog_ViewBinding implements Unbinder {
  private AdDialog target;

  /**
   * Kept only so unbind can detach the image's click listener.
   */
  private View view2131362284;

  private View view2131362030;

  @UiThread
  public AdDialog_ViewBinding(AdDialog target) {
    // Uses the window's decor view as the search root, so this constructor only works after the
    // activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdDialog_ViewBinding(final AdDialog target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the method that need this id. It appears in the
    // error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.imageView, "field 'imageView' and method 'onImageClick'");
    target.imageView = Utils.castView(view, R.id.imageView, "field 'imageView'", WebImageView.class);
    view2131362284 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageClick();
      }
    });
    // The progress bar has no click handler, so no view reference is kept for it.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.closeButton, "method 'close'");
    view2131362030 = view;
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
    AdDialog target = this.target;
    // A second unbind call throws instead of silently doing nothing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.progressBar = null;

    view2131362284.setOnClickListener(null);
    view2131362284 = null;
    view2131362030.setOnClickListener(null);
    view2131362030 = null;
  }
}
