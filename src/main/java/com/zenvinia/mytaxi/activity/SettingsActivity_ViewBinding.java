/*
 * Finds the three views that SettingsActivity uses and stores them in its fields, then sets those
 * fields back to null on unbind.
 */
package com.zenvinia.mytaxi.activity;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvinia.mytaxi.R;

public class SettingsActivity_ViewBinding implements Unbinder {
  private SettingsActivity target;

  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity target) {
    // This searches the activity's whole window, so the layout must already be set when it runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view is of
    // another type.
    target.mapTypeRadioGroup = Utils.findRequiredViewAsType(source, R.id.mapTypeRadioGroup, "field 'mapTypeRadioGroup'", RadioGroup.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.languageRadioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'languageRadioGroup'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapTypeRadioGroup = null;
    target.toolbar = null;
    target.languageRadioGroup = null;
  }
}
