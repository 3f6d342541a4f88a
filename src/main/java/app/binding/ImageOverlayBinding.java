/*
 * Holds two images and a label over a ConstraintLayout root, tagged with a caller-supplied
 * variant.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ImageOverlayBinding implements ViewBinding {
  // Which layout this binding was built from
  public final int variant;

  public final ConstraintLayout root;

  public final ImageView imageOne;

  public final ImageView imageTwo;

  public final TextView labelText;

  public ImageOverlayBinding(final ConstraintLayout root, final ImageView imageOne,
      final ImageView imageTwo, final TextView labelText, final int variant) {
    this.variant = variant;
    this.root = root;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.labelText = labelText;
  }

  @Override
  public ConstraintLayout getRoot() {
    // Both branches return root, so the variant does not change the result; any value, including a
    // negative one, yields the stored ConstraintLayout.
    switch (variant) {
      case 0:
      return root;
      default:
      return root;
    }
  }
}
