/*
 * Holds an overlay, a title, a subtitle and a list-like view under one container, filled by three
 * constructors. Two of them fix the variant at 1 or 0 from their argument types, and the third
 * takes it from the caller. getRoot casts the container according to that variant.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class OverlayListBinding implements ViewBinding {
  // Which constructor, and so which layout, built this binding
  public final int variant;

  public final ViewGroup container;

  public final View overlayView;

  public final TextView titleText;

  /**
   * Typed View because it receives a TextView in variant 1, a RecyclerView in variant 0, and any
   * View through the variant-taking constructor.
   */
  public final View listView;

  public final TextView subtitleText;

  public OverlayListBinding(final ConstraintLayout container, final ImageView overlayView,
      final TextView titleText, final TextView subtitleText, final TextView listView) {
    this.variant = 1;
    this.container = container;
    this.overlayView = overlayView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.listView = listView;
  }

  /**
   * The variant is not checked against the container type; getRoot's casts for 1 and 2 hold here
   * because this container is always a ConstraintLayout.
   */
  public OverlayListBinding(final ConstraintLayout container, final ImageView overlayView,
      final View listView, final TextView titleText, final TextView subtitleText,
      final int variant) {
    this.variant = variant;
    this.container = container;
    this.overlayView = overlayView;
    this.listView = listView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  /**
   * Variant 0 is the only shape with a LinearLayout container and a RelativeLayout overlay.
   */
  public OverlayListBinding(final LinearLayout container, final TextView titleText,
      final RelativeLayout overlayView, final TextView subtitleText,
      final RecyclerView listView) {
    this.variant = 0;
    this.container = container;
    this.titleText = titleText;
    this.overlayView = overlayView;
    this.subtitleText = subtitleText;
    this.listView = listView;
  }

  /**
   * Variants 1 and 2 hold a ConstraintLayout container; any other variant's container is returned
   * as it is, so the variant-0 constructor's LinearLayout is its root.
   */
  @Override
  public ViewGroup getRoot() {
    switch (variant) {
      case 1:
      return (ConstraintLayout) container;
      case 2:
      return (ConstraintLayout) container;
      default:
      return container;
    }
  }
}
