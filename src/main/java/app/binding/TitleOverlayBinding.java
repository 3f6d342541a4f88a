/*
 * Holds an overlay and a title under a container, tagged with a caller-supplied variant, and
 * returns the container as a ConstraintLayout.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class TitleOverlayBinding implements ViewBinding {
  // Which layout this binding was built from
  public final int variant;

  public final ViewGroup container;

  public final View overlayView;

  public final TextView titleText;

  public TitleOverlayBinding(final ViewGroup container, final View overlayView,
      final TextView titleText, final int variant) {
    this.variant = variant;
    this.container = container;
    this.overlayView = overlayView;
    this.titleText = titleText;
  }

  @Override
  public ConstraintLayout getRoot() {
    // All three branches cast the same way, so any container that is not a ConstraintLayout throws
    // ClassCastException whatever the variant, even though the constructor accepts any ViewGroup.
    switch (variant) {
      case 0:
      return (ConstraintLayout) container;
      case 3:
      return (ConstraintLayout) container;
      default:
      return (ConstraintLayout) container;
    }
  }
}
