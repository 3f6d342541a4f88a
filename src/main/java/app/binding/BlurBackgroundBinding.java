/*
 * Holds the views of a blurred-background layout in one shape that four constructors fill from
 * differently typed views, each stamping a fixed variant number from 0 to 3. bind looks up the
 * background image, the blur container, the logo and the description in that order. It always uses
 * the variant-3 constructor, so bound instances need a ConstraintLayout root. getRoot casts the
 * stored container back to ConstraintLayout.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenvinia.mytaxi.R;

import androidx.viewbinding.ViewBinding;

import uz.mytaxi.feature.storyview.view.blur.BlurView;

public final class BlurBackgroundBinding implements ViewBinding {
  // Which constructor, and so which layout, built this binding
  public final int variant;

  public final ViewGroup container;

  /**
   * Typed as plain View because the constructors pass a BlurView, a TextView, a RelativeLayout or
   * a FrameLayout here, as does logoView with its own mix; check variant before casting.
   */
  public final View blurView;

  public final View logoView;

  public final ImageView backgroundImage;

  public final TextView descriptionText;

  /**
   * Variant 3 is the shape bind produces, with a real BlurView and an ImageView logo.
   */
  public BlurBackgroundBinding(final ConstraintLayout container,
      final ImageView backgroundImage, final BlurView blurView, final ImageView logoView,
      final TextView descriptionText) {
    this.variant = 3;
    this.container = container;
    this.blurView = blurView;
    this.backgroundImage = backgroundImage;
    this.logoView = logoView;
    this.descriptionText = descriptionText;
  }

  public BlurBackgroundBinding(final ConstraintLayout container,
      final ImageView backgroundImage, final TextView descriptionText, final TextView blurView,
      final View logoView) {
    this.variant = 2;
    this.container = container;
    this.backgroundImage = backgroundImage;
    this.descriptionText = descriptionText;
    this.blurView = blurView;
    this.logoView = logoView;
  }

  /**
   * Variant 1 is the only constructor whose container is a RelativeLayout and not a
   * ConstraintLayout.
   */
  public BlurBackgroundBinding(final ImageView backgroundImage,
      final RelativeLayout container, final RelativeLayout blurView,
      final TextView descriptionText, final TextView logoView) {
    this.variant = 1;
    this.container = container;
    this.blurView = blurView;
    this.backgroundImage = backgroundImage;
    this.descriptionText = descriptionText;
    this.logoView = logoView;
  }

  public BlurBackgroundBinding(final ConstraintLayout container,
      final FrameLayout blurView, final FrameLayout logoView, final ImageView backgroundImage,
      final TextView descriptionText) {
    this.variant = 0;
    this.container = container;
    this.blurView = blurView;
    this.logoView = logoView;
    this.backgroundImage = backgroundImage;
    this.descriptionText = descriptionText;
  }

  /**
   * Each found view is checked before the next id is searched, and id always names the last
   * lookup, so the exception reports the first missing view. For example, it names tv_description
   * when the first three views exist.
   */
  public static BlurBackgroundBinding bind(final View view) {
    int id;
    id = R.id.background_image;
    final ImageView backgroundImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
    if (backgroundImage != null) {
      id = R.id.container_blur;
      final BlurView blurView = (BlurView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
      if (blurView != null) {
        id = R.id.hideable_logo;
        final ImageView logoView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (logoView != null) {
          id = R.id.tv_description;
          final TextView descriptionText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
          if (descriptionText != null) {
            return new BlurBackgroundBinding((ConstraintLayout) view, backgroundImage, blurView, logoView, descriptionText);
          }
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }

  @Override
  public ConstraintLayout getRoot() {
    // The cast throws ClassCastException for a variant-1 instance, whose container is a
    // RelativeLayout; the other three constructors take a ConstraintLayout.
    return (ConstraintLayout) container;
  }
}
