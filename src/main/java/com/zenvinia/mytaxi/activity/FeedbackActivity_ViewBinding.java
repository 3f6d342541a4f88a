/*
 * Connects FeedbackActivity's view fields and click handlers to a layout, and later disconnects
 * them. The constructor looks up each view by id under a root view, stores it in the activity's
 * fields, and attaches click listeners that call share, onFeedbackButtonClick or onSubmit. Views
 * that carry listeners are also kept in this object's own fields so that unbind can detach the
 * listeners later. The constructor must run before unbind, and unbind may run only once for each
 * binding.
 */
package com.zenvinia.mytaxi.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvinia.mytaxi.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind. A null value marks bindings that are already cleared.
   */
  private FeedbackActivity target;

  /**
   * Kept only so unbind can remove the listener. The activity's own shareButton field is nulled
   * separately.
   */
  private View shareButtonView;

  /**
   * The six category views are stored here for unbinding; the activity receives them only as the
   * feedbackButtons list.
   */
  private View arrivalTimeView;
  private View professionalismView;
  private View drivingView;
  private View tripRouteView;
  private View carQualityView;
  private View otherView;

  private View submitButtonView;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // Uses the window's decor view as the root, so any id in the activity's whole layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing or the view has the wrong type, the lookup fails with an exception, and
    // the quoted description names the field in its message.
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating, "field 'ratingBar'", RatingBar.class);
    view = Utils.findRequiredView(source, R.id.shareButton, "field 'shareButton' and method 'share'");
    target.shareButton = view;
    shareButtonView = view;
    // Butter Knife's debouncing listener ignores repeated clicks that arrive too quickly, so a
    // fast double tap does not call share twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    target.buttonsContainer = Utils.findRequiredView(source, R.id.buttonsContainer, "field 'buttonsContainer'");
    target.totalCost = Utils.findRequiredViewAsType(source, R.id.totalCost, "field 'totalCost'", TextView.class);
    target.conditionCost = Utils.findRequiredViewAsType(source, R.id.conditionCost, "field 'conditionCost'", TextView.class);
    target.commentsInput = Utils.findRequiredViewAsType(source, R.id.comments, "field 'commentsInput'", EditText.class);
    target.whatDidNotWork = Utils.findRequiredView(source, R.id.whatDidNotWork, "field 'whatDidNotWork'");
    // All six category buttons share one handler. The handler gets the clicked view, so it can
    // tell which category was tapped.
    view = Utils.findRequiredView(source, R.id.arrivalTime, "method 'onFeedbackButtonClick'");
    arrivalTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFeedbackButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.professionalism, "method 'onFeedbackButtonClick'");
    professionalismView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFeedbackButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.driving, "method 'onFeedbackButtonClick'");
    drivingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFeedbackButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tripRoute, "method 'onFeedbackButtonClick'");
    tripRouteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFeedbackButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.carQuality, "method 'onFeedbackButtonClick'");
    carQualityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFeedbackButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.other, "method 'onFeedbackButtonClick'");
    otherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFeedbackButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submitButton, "method 'onSubmit'");
    submitButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit();
      }
    });
    // Looks up the same six ids again to build the list. The list holds the same view objects as
    // the listener fields. findRequiredView never returns null, so the filter keeps all six, in
    // the order arrivalTime, professionalism, driving, tripRoute, carQuality, other.
    target.feedbackButtons = Utils.listFilteringNull(
        Utils.findRequiredView(source, R.id.arrivalTime, "field 'feedbackButtons'"), 
        Utils.findRequiredView(source, R.id.professionalism, "field 'feedbackButtons'"), 
        Utils.findRequiredView(source, R.id.driving, "field 'feedbackButtons'"), 
        Utils.findRequiredView(source, R.id.tripRoute, "field 'feedbackButtons'"), 
        Utils.findRequiredView(source, R.id.carQuality, "field 'feedbackButtons'"), 
        Utils.findRequiredView(source, R.id.other, "field 'feedbackButtons'"));
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivity target = this.target;
    // A second call to unbind throws instead of dereferencing the nulled listener fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ratingBar = null;
    target.shareButton = null;
    target.buttonsContainer = null;
    target.totalCost = null;
    target.conditionCost = null;
    target.commentsInput = null;
    target.whatDidNotWork = null;
    target.feedbackButtons = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // activity reachable after unbind.
    shareButtonView.setOnClickListener(null);
    shareButtonView = null;
    arrivalTimeView.setOnClickListener(null);
    arrivalTimeView = null;
    professionalismView.setOnClickListener(null);
    professionalismView = null;
    drivingView.setOnClickListener(null);
    drivingView = null;
    tripRouteView.setOnClickListener(null);
    tripRouteView = null;
    carQualityView.setOnClickListener(null);
    carQualityView = null;
    otherView.setOnClickListener(null);
    otherView = null;
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
  }
}
