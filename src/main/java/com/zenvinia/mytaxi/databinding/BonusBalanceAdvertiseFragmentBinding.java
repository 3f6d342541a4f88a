/*
 * Holds typed references to the continue button, frame, image and toolbar of the
 * bonus_balance_advertise_fragment layout; it has no bindable variables. The static inflate and
 * bind methods build or attach an instance through ViewDataBinding, and overloads without a
 * component use DataBindingUtil's default.
 */
package com.zenvinia.mytaxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenvinia.mytaxi.R;

public abstract class BonusBalanceAdvertiseFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button continueButton;

  @NonNull
  public final FrameLayout frameLayout2;

  @NonNull
  public final ImageView imageView9;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Stores each view argument in its final field in the given order and passes the local field
   * count to the base class.
   */
  protected BonusBalanceAdvertiseFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button continueButton, FrameLayout frameLayout2, ImageView imageView9,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.continueButton = continueButton;
    this.frameLayout2 = frameLayout2;
    this.imageView9 = imageView9;
    this.toolbar = toolbar;
  }

  @NonNull
  public static BonusBalanceAdvertiseFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BonusBalanceAdvertiseFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout under root, attaching only when attachToRoot is true,
    // and returns the binding made for it.
    return ViewDataBinding.<BonusBalanceAdvertiseFragmentBinding>inflateInternal(inflater, R.layout.bonus_balance_advertise_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static BonusBalanceAdvertiseFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller adds the root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BonusBalanceAdvertiseFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BonusBalanceAdvertiseFragmentBinding>inflateInternal(inflater, R.layout.bonus_balance_advertise_fragment, null, false, component);
  }

  public static BonusBalanceAdvertiseFragmentBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BonusBalanceAdvertiseFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns a general ViewDataBinding for this layout id, so the result is cast to
    // this type.
    return (BonusBalanceAdvertiseFragmentBinding)bind(component, view, R.layout.bonus_balance_advertise_fragment);
  }
}
