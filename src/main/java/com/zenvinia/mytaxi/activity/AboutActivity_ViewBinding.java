/*
 * Connects AboutActivity's views to its field and click methods, in the form Butter Knife
 * generates. The constructor looks up each view by id under the source view and assigns
 * versionText. It also gives eight views a DebouncingOnClickListener that calls the matching
 * AboutActivity method, and keeps each of those views in a field so unbind can detach it. unbind
 * clears the target reference first and throws if called twice, then nulls the text field and
 * removes every listener.
 */
package com.zenvinia.mytaxi.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvinia.mytaxi.R;

public class AboutActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose field and methods are bound; it becomes null after unbind, which marks the
   * bindings as cleared.
   */
  private AboutActivity target;

  /**
   * Each view field holds one clicked view so unbind can remove its listener; the constructor sets
   * which id each one holds.
   */
  private View view7f0a01cc;

  private View view7f0a01ce;

  private View view7f0a01cf;

  private View view7f0a01cb;

  private View view7f0a0181;

  private View view7f0a01ca;

  private View view7f0a02f0;

  private View view7f0a044c;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set or
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // Looks up R.id.versionText and casts it to TextView; the description string goes into the
    // error thrown when the view is absent or of another type.
    target.versionText = Utils.findRequiredViewAsType(source, R.id.versionText, "field 'versionText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.goFacebook, "method 'goToFacebook'");
    view7f0a01cb = view;
    // The debouncing listener suppresses a click that follows another too quickly, then forwards
    // the click to the activity method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToFacebook();
      }
    });
    view = Utils.findRequiredView(source, R.id.goTwitter, "method 'goToTwitter'");
    view7f0a01cf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToTwitter();
      }
    });
    view = Utils.findRequiredView(source, R.id.goTelegram, "method 'goToTelegram'");
    view7f0a01ce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToTelegram();
      }
    });
    view = Utils.findRequiredView(source, R.id.goInstagram, "method 'goToInstagram'");
    view7f0a01cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToInstagram();
      }
    });
    view = Utils.findRequiredView(source, R.id.goEmail, "method 'goToEmail'");
    view7f0a01ca = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToEmail();
      }
    });
    view = Utils.findRequiredView(source, R.id.faq, "method 'goToFaq'");
    view7f0a0181 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToFaq();
      }
    });
    view = Utils.findRequiredView(source, R.id.goToUserAgreement, "method 'goToUserAgreement'");
    view7f0a044c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToUserAgreement();
      }
    });
    view = Utils.findRequiredView(source, R.id.quickTour, "method 'goToQuickTour'");
    view7f0a02f0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToQuickTour();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.versionText = null;

    // Each listener is removed and its view reference dropped, so neither the views nor the
    // listeners, which capture target, keep the activity reachable after unbinding.
    view7f0a01cb.setOnClickListener(null);
    view7f0a01cb = null;
    view7f0a01cf.setOnClickListener(null);
    view7f0a01cf = null;
    view7f0a01ce.setOnClickListener(null);
    view7f0a01ce = null;
    view7f0a01cc.setOnClickListener(null);
    view7f0a01cc = null;
    view7f0a01ca.setOnClickListener(null);
    view7f0a01ca = null;
    view7f0a0181.setOnClickListener(null);
    view7f0a0181 = null;
    view7f0a044c.setOnClickListener(null);
    view7f0a044c = null;
    view7f0a02f0.setOnClickListener(null);
    view7f0a02f0 = null;
  }
}
