/*
 * Connects the favorite_settings_fragment layout to a nullable Place and a nullable empty flag. It
 * holds the layout's two text views and two image views, and instances come from the static
 * inflate or bind methods. setPlace and setIsEmpty are abstract and left to a subclass. The
 * getters return the stored fields, which are null until set.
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
import com.zenvinia.mytaxi.model.Place;

public abstract class FavoriteSettingsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView address;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final TextView name;

  /**
   * Protected so that a subclass's setters can store them; both start as null.
   */
  @Bindable
  protected Place mPlace;

  @Bindable
  protected Boolean mIsEmpty;

  /**
   * Same four-view shape as the button settings binding, but driven by a place and an empty flag
   * instead of six separate values.
   */
  protected FavoriteSettingsFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView address, ImageView imageView, ImageView imageView8,
      TextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.address = address;
    this.imageView = imageView;
    this.imageView8 = imageView8;
    this.name = name;
  }

  public abstract void setPlace(@Nullable Place Place);

  @Nullable
  public Place getPlace() {
    return mPlace;
  }

  public abstract void setIsEmpty(@Nullable Boolean IsEmpty);

  @Nullable
  public Boolean getIsEmpty() {
    return mIsEmpty;
  }

  /**
   * Inflates favorite_settings_fragment with the default component; when attachToRoot is true, the
   * new view is added to root.
   */
  @NonNull
  public static FavoriteSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FavoriteSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FavoriteSettingsFragmentBinding>inflateInternal(inflater, R.layout.favorite_settings_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static FavoriteSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same layout, with an explicit component and no parent.
   */
  @Deprecated
  @NonNull
  public static FavoriteSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FavoriteSettingsFragmentBinding>inflateInternal(inflater, R.layout.favorite_settings_fragment, null, false, component);
  }

  public static FavoriteSettingsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds an existing view, which must be the root of a favorite_settings_fragment layout.
   */
  @Deprecated
  public static FavoriteSettingsFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FavoriteSettingsFragmentBinding)bind(component, view, R.layout.favorite_settings_fragment);
  }
}
