/*
 * Pairs two views under one container, with the variant number supplied by the caller and not
 * fixed per constructor; getRoot returns the container untouched.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

public final class DualViewBinding implements ViewBinding {
  // Which layout this binding was built from
  public final int variant;

  public final ViewGroup container;

  public final View firstView;

  public final View secondView;

  public DualViewBinding(final ViewGroup container, final View firstView,
      final View secondView, final int variant) {
    this.variant = variant;
    this.container = container;
    this.firstView = firstView;
    this.secondView = secondView;
  }

    @Override
    public ViewGroup getRoot() {
        return container;
    }
}
