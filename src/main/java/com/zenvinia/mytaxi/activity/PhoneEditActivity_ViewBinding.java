/*
 * Binds PhoneEditActivity's view fields to views found by id under a root view, and routes taps on
 * the two floating buttons to onEditFinishClick and onEditContinueClick. unbind reverses all of
 * this, and it can run only once per binding.
 */
package com.zenvinia.mytaxi.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zenvinia.mytaxi.R;

public class PhoneEditActivity_ViewBinding implements Unbinder {
  private PhoneEditActivity target;

  /**
   * References to the two clickable views are kept so that unbind can remove their listeners.
   */
  private View view2131362174;

  private View view2131362173;

  @UiThread
  public PhoneEditActivity_ViewBinding(PhoneEditActivity target) {
    // With no explicit root, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneEditActivity_ViewBinding(final PhoneEditActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has a different type, so a
    // layout that lacks one of these views fails at bind time.
    target.phoneText = Utils.findRequiredViewAsType(source, R.id.userModify_etPhoneNumber, "field 'phoneText'", EditText.class);
    target.codeText = Utils.findRequiredViewAsType(source, R.id.userModify_etSMSChecker, "field 'codeText'", EditText.class);
    target.targetPhoneText = Utils.findRequiredViewAsType(source, R.id.userModify_targetPhoneNumberTv, "field 'targetPhoneText'", TextView.class);
    target.smsCodeError = Utils.findRequiredViewAsType(source, R.id.textViewSmsCodeError, "field 'smsCodeError'", TextView.class);
    target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.viewFlipper, "field 'viewFlipper'", ViewFlipper.class);
    view = Utils.findRequiredView(source, R.id.fabSmsCheck, "field 'fabSmsCheck' and method 'onEditFinishClick'");
    target.fabSmsCheck = Utils.castView(view, R.id.fabSmsCheck, "field 'fabSmsCheck'", FloatingActionButton.class);
    view2131362174 = view;
    // The debouncing listener drops rapid repeat taps, so one press starts only one verify
    // request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditFinishClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.fabPhoneRegister, "field 'fabPhoneRegister' and method 'onEditContinueClick'");
    target.fabPhoneRegister = Utils.castView(view, R.id.fabPhoneRegister, "field 'fabPhoneRegister'", FloatingActionButton.class);
    view2131362173 = view;
    // Taps on the register button go to onEditContinueClick, which checks the number again before
    // sending it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditContinueClick();
      }
    });
    target.textViewTimer = Utils.findRequiredViewAsType(source, R.id.textViewTimer, "field 'textViewTimer'", TextView.class);
    target.userAgreement = Utils.findRequiredViewAsType(source, R.id.textViewUserAgreement, "field 'userAgreement'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneEditActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneText = null;
    target.codeText = null;
    target.targetPhoneText = null;
    target.smsCodeError = null;
    target.viewFlipper = null;
    target.fabSmsCheck = null;
    target.fabPhoneRegister = null;
    target.textViewTimer = null;
    target.userAgreement = null;

    // The click listeners are removed so these views no longer hold references back to the
    // activity.
    view2131362174.setOnClickListener(null);
    view2131362174 = null;
    view2131362173.setOnClickListener(null);
    view2131362173 = null;
  }
}
