/*
 * Holds the views of a titled, blurred story layout in one shape that three constructors fill,
 * each fixing a variant number of 0, 1 or 2 from its argument types. bind finds five views by id
 * in order, fails on the first one missing, and always builds variant 2. getRoot hands back the
 * stored container without a cast, so it serves every variant.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenvinia.mytaxi.R;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;

import uz.mytaxi.feature.storyview.view.blur.BlurView;

public final class StoryTitleBinding implements ViewBinding {
  // Which constructor, and so which layout, built this binding
  public final int variant;

  public final ViewGroup container;

  /**
   * Typed View because it holds a ConstraintLayout in variant 0, a BlurView in variant 2 and an
   * AppCompatButton in variant 1; cast it only after checking variant.
   */
  public final View secondView;

  public final View firstView;

  public final View thirdView;

  public final View subtitleView;

  public final TextView titleText;

  public StoryTitleBinding(final ConstraintLayout container, final ImageView firstView,
      final CircleImageView thirdView, final ConstraintLayout secondView,
      final TextView titleText, final TextView subtitleView) {
    this.variant = 0;
    this.container = container;
    this.firstView = firstView;
    this.thirdView = thirdView;
    this.secondView = secondView;
    this.titleText = titleText;
    this.subtitleView = subtitleView;
  }

  public StoryTitleBinding(final ConstraintLayout container, final ImageView firstView,
      final BlurView secondView, final ImageView thirdView, final TextView titleText,
      final TextView subtitleView) {
    this.variant = 2;
    this.container = container;
    this.firstView = firstView;
    this.secondView = secondView;
    this.thirdView = thirdView;
    this.titleText = titleText;
    this.subtitleView = subtitleView;
  }

  /**
   * Variant 1 takes a FrameLayout container and a DatePicker, and its parameters come in a
   * different order from the other two; its subtitleView is any View.
   */
  public StoryTitleBinding(final FrameLayout container, final AppCompatButton secondView,
      final AppCompatButton firstView, final DatePicker thirdView, final View subtitleView,
      final TextView titleText) {
    this.variant = 1;
    this.container = container;
    this.secondView = secondView;
    this.firstView = firstView;
    this.thirdView = thirdView;
    this.subtitleView = subtitleView;
    this.titleText = titleText;
  }

  /**
   * Follows the same sequence as BlurBackgroundBinding.bind, with tv_title added last. id tracks
   * the last lookup, so the exception names the first missing view; for example, it names tv_title
   * when the four earlier views exist.
   */
  public static StoryTitleBinding bind(final View view) {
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
            id = R.id.tv_title;
            final TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (titleText != null) {
              // The argument types select the variant-2 constructor. So tv_title lands in
              // titleText, tv_description lands in subtitleView, and the root must be a
              // ConstraintLayout.
              return new StoryTitleBinding((ConstraintLayout) view, backgroundImage, blurView, logoView, titleText, descriptionText);
            }
          }
        }
      }
    }
    // Reached only through a null lookup; the ClassCastException for a root that is not a
    // ConstraintLayout happens only after all five views are found.
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }

  /**
   * Variants 0 and 2 hold a ConstraintLayout container, variant 1 a FrameLayout; each is returned
   * as it is.
   */
  @Override
  public ViewGroup getRoot() {
    return container;
  }
}
