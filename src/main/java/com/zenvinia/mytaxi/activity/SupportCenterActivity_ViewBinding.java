/*
 * Binds SupportCenterActivity's input field and submit button, and routes taps on the button to
 * its submit method. unbind clears those fields and detaches the listener.
 */
package com.zenvinia.mytaxi.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvinia.mytaxi.R;

public class SupportCenterActivity_ViewBinding implements Unbinder {
  private SupportCenterActivity target;

  /**
   * The button is held here as well, so unbind can still remove the click listener after the
   * activity's own field is set to null.
   */
  private View buttonSubmitView;

  @UiThread
  public SupportCenterActivity_ViewBinding(SupportCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SupportCenterActivity_ViewBinding(final SupportCenterActivity target, View source) {
    this.target = target;

    View view;
    target.commentInput = Utils.findRequiredViewAsType(source, R.id.commentInput, "field 'commentInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.button_submit, "field 'buttonSubmit' and method 'submit'");
    target.buttonSubmit = view;
    buttonSubmitView = view;
    // The debouncing listener ignores further clicks until it re-enables itself after the current
    // one, so a quick double tap calls submit only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SupportCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentInput = null;
    target.buttonSubmit = null;

    // Removing the listener drops its reference to the activity.
    buttonSubmitView.setOnClickListener(null);
    buttonSubmitView = null;
  }
}
