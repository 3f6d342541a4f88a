/*
 * Connects the button_settings_fragment layout to Java code. It holds the layout's two text views
 * and two image views, plus six nullable values that drive them: details, a red flag, an icon, a
 * visibility flag, a title and an id. Callers get an instance from one of the static inflate or
 * bind methods and then set values through the abstract setters. ButtonSettingsFragmentBindingImpl
 * implements each setter by storing the value, marking it dirty and scheduling a rebind. The
 * getters only return the stored fields, so each one reads null until its setter has run.
 */
package com.zenvinia.mytaxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenvinia.mytaxi.R;

public abstract class ButtonSettingsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView address;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final TextView name;

  /**
   * The six m-prefixed fields are written by the subclass setters and read back by its
   * executeBindings, and each one starts as null.
   */
  @Bindable
  protected String mDetails;

  @Bindable
  protected Boolean mIsRed;

  @Bindable
  protected Integer mIcon;

  @Bindable
  protected Boolean mIsVisible;

  @Bindable
  protected String mTitle;

  @Bindable
  protected Integer mId;

  /**
   * The views arrive already cast from the layout's binding array, and the subclass passes a local
   * field count of 0.
   */
  protected ButtonSettingsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView address, ImageView imageView, ImageView imageView8, TextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.address = address;
    this.imageView = imageView;
    this.imageView8 = imageView8;
    this.name = name;
  }

  public abstract void setDetails(@Nullable String Details);

  @Nullable
  public String getDetails() {
    return mDetails;
  }

  public abstract void setIsRed(@Nullable Boolean IsRed);

  @Nullable
  public Boolean getIsRed() {
    return mIsRed;
  }

  public abstract void setIcon(@Nullable Integer Icon);

  @Nullable
  public Integer getIcon() {
    return mIcon;
  }

  public abstract void setIsVisible(@Nullable Boolean IsVisible);

  @Nullable
  public Boolean getIsVisible() {
    return mIsVisible;
  }

  public abstract void setTitle(@Nullable String Title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setId(@Nullable Integer Id);

  @Nullable
  public Integer getId() {
    return mId;
  }

  /**
   * Uses the default binding component. When attachToRoot is true, the new view is added to root,
   * as with LayoutInflater.
   */
  @NonNull
  public static ButtonSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ButtonSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ButtonSettingsFragmentBinding>inflateInternal(inflater, R.layout.button_settings_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so no parent layout params are applied and the view is not attached.
   */
  @NonNull
  public static ButtonSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ButtonSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ButtonSettingsFragmentBinding>inflateInternal(inflater, R.layout.button_settings_fragment, null, false, component);
  }

  public static ButtonSettingsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes the layout id along with view, so view must be the root of a button_settings_fragment
   * layout.
   */
  @Deprecated
  public static ButtonSettingsFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (ButtonSettingsFragmentBinding)bind(component, view, R.layout.button_settings_fragment);
  }
}
