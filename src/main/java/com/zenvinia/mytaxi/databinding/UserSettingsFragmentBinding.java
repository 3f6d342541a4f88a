/*
 * Gives the profile row's image and three text views as final fields, along with a bindable User.
 * setUser is left to a concrete binding, and getUser returns the last user set, or null. The
 * static inflate and bind methods all use the default DataBindingComponent.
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

/** Data binding of R.layout.user_settings_fragment: the profile row of the settings list. */
public abstract class UserSettingsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView profileImage;

  @NonNull
  public final android.widget.TextView userName;

  @NonNull
  public final android.widget.TextView userPhone;

  @NonNull
  public final android.widget.TextView userEmail;

  /**
   * Null until setUser is called; getUser returns it as it is.
   */
  @Bindable
  protected com.zenvinia.mytaxi.model.User mUser;

  /**
   * The view arguments arrive in this order: image, name, phone, email.
   */
  protected UserSettingsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView profileImage, android.widget.TextView userName, android.widget.TextView userPhone, android.widget.TextView userEmail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.profileImage = profileImage;
    this.userName = userName;
    this.userPhone = userPhone;
    this.userEmail = userEmail;
  }

  public abstract void setUser(@Nullable com.zenvinia.mytaxi.model.User user);

  @Nullable
  public com.zenvinia.mytaxi.model.User getUser() {
    return mUser;
  }

  @NonNull
  public static UserSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null; the row is then inflated without a parent, and attachToRoot has no effect.
    return ViewDataBinding.<UserSettingsFragmentBinding>inflateInternal(inflater, R.layout.user_settings_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UserSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<UserSettingsFragmentBinding>inflateInternal(inflater, R.layout.user_settings_fragment, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes view is the root of R.layout.user_settings_fragment.
   */
  public static UserSettingsFragmentBinding bind(@NonNull View view) {
    return (UserSettingsFragmentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.user_settings_fragment);
  }
}
