/*
 * Declares no view fields or variables; it only offers the inflate and bind entry points for this
 * layout, each using the default DataBindingComponent.
 */
package com.zenvinia.mytaxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenvinia.mytaxi.R;

/** Data binding of R.layout.fragment_corporate_adverisement: the corporate account advertisement page; nothing is bound. */
public abstract class FragmentCorporateAdverisementBinding extends ViewDataBinding {
  /**
   * The local field count goes straight to ViewDataBinding; the concrete binding passes 0.
   */
  protected FragmentCorporateAdverisementBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentCorporateAdverisementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With a parent and attachToRoot true, the page is added to that parent; the one-argument form
    // leaves it detached.
    return ViewDataBinding.<FragmentCorporateAdverisementBinding>inflateInternal(inflater, R.layout.fragment_corporate_adverisement, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCorporateAdverisementBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentCorporateAdverisementBinding>inflateInternal(inflater, R.layout.fragment_corporate_adverisement, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes view is the root of this layout.
   */
  public static FragmentCorporateAdverisementBinding bind(@NonNull View view) {
    return (FragmentCorporateAdverisementBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_corporate_adverisement);
  }
}
