/*
 * Holds references to the views of a details screen built on a MotionLayout, with a toolbar, an
 * image, a list, a shimmer placeholder and seven text views. The MotionLayout is the root.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBinding;

public final class OrderDetailsBinding implements ViewBinding {
  @NonNull
  public final MotionLayout motionLayout;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final TextView fifthText;

  @NonNull
  public final TextView sixthText;

  @NonNull
  public final TextView titleText;

  /**
   * The first parameter is titleText, not the root. All seven TextView parameters share one type,
   * so passing them out of order compiles and silently binds text to the wrong view.
   */
  public OrderDetailsBinding(@NonNull TextView titleText, @NonNull ImageView imageView,
      @NonNull MotionLayout motionLayout, @NonNull RecyclerView recyclerView,
      @NonNull ShimmerFrameLayout shimmerLayout, @NonNull MaterialToolbar toolbar,
      @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView thirdText,
      @NonNull TextView fourthText, @NonNull TextView fifthText, @NonNull TextView sixthText) {
    this.titleText = titleText;
    this.imageView = imageView;
    this.motionLayout = motionLayout;
    this.recyclerView = recyclerView;
    this.shimmerLayout = shimmerLayout;
    this.toolbar = toolbar;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
    this.sixthText = sixthText;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returned as a plain View, so code that needs MotionLayout methods reads the motionLayout
    // field instead.
    return motionLayout;
  }
}
