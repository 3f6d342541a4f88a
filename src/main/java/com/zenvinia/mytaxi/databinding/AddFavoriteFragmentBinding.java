/*
 * Holds typed references to the views of the add_favorite_fragment layout and one bindable Place,
 * so a fragment can reach each view without lookups. The static inflate and bind methods create or
 * attach an instance through ViewDataBinding, which supplies the concrete binding for the layout.
 * The subclass fills the final view fields through the protected constructor and provides
 * setPlace. Overloads without a component argument pass DataBindingUtil's default component.
 */
package com.zenvinia.mytaxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.sdsmdg.harjot.materialshadows.MaterialShadowViewWrapper;
import com.zenvinia.mytaxi.R;
import com.zenvinia.mytaxi.model.Place;
import com.wang.avi.AVLoadingIndicatorView;

public abstract class AddFavoriteFragmentBinding extends ViewDataBinding {
  @NonNull
  public final EditText addressInput;

  @NonNull
  public final TextView addressLoadingError;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FrameLayout btnSetOnMap;

  @NonNull
  public final ImageButton clearValue;

  @NonNull
  public final FrameLayout fromContainer;

  @NonNull
  public final AVLoadingIndicatorView fromLoading;

  @NonNull
  public final ImageView imageViewPointA;

  @NonNull
  public final LinearLayout linearLayout6;

  @NonNull
  public final ImageView mapChevron;

  @NonNull
  public final RecyclerView recyclerViewAddress;

  @NonNull
  public final MaterialShadowViewWrapper shadow;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Holds the Place last passed to setPlace; it is null until one is set, and getPlace reads it
   * back.
   */
  @Bindable
  protected Place mPlace;

  /**
   * Each view argument is stored as-is in its matching final field, so arguments must come in this
   * exact order; the local field count is passed through to the base class.
   */
  protected AddFavoriteFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText addressInput, TextView addressLoadingError, AppBarLayout appBar,
      FrameLayout btnSetOnMap, ImageButton clearValue, FrameLayout fromContainer,
      AVLoadingIndicatorView fromLoading, ImageView imageViewPointA, LinearLayout linearLayout6,
      ImageView mapChevron, RecyclerView recyclerViewAddress, MaterialShadowViewWrapper shadow,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressInput = addressInput;
    this.addressLoadingError = addressLoadingError;
    this.appBar = appBar;
    this.btnSetOnMap = btnSetOnMap;
    this.clearValue = clearValue;
    this.fromContainer = fromContainer;
    this.fromLoading = fromLoading;
    this.imageViewPointA = imageViewPointA;
    this.linearLayout6 = linearLayout6;
    this.mapChevron = mapChevron;
    this.recyclerViewAddress = recyclerViewAddress;
    this.shadow = shadow;
    this.toolbar = toolbar;
  }

  /**
   * The implementation shown stores the value in mPlace; null is allowed.
   */
  public abstract void setPlace(@Nullable Place place);

  @Nullable
  public Place getPlace() {
    return mPlace;
  }

  /**
   * Delegates to the four-argument form with the default binding component.
   */
  @NonNull
  public static AddFavoriteFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddFavoriteFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates add_favorite_fragment into root, attaching only when attachToRoot
    // is true, and returns the binding created for that layout.
    return ViewDataBinding.<AddFavoriteFragmentBinding>inflateInternal(inflater, R.layout.add_favorite_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static AddFavoriteFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, which leaves the caller to add the root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddFavoriteFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AddFavoriteFragmentBinding>inflateInternal(inflater, R.layout.add_favorite_fragment, null, false, component);
  }

  /**
   * Wraps a view already inflated from add_favorite_fragment, using the default component.
   */
  public static AddFavoriteFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AddFavoriteFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general ViewDataBinding for this layout id, so the result is cast to
    // this type.
    return (AddFavoriteFragmentBinding)bind(component, view, R.layout.add_favorite_fragment);
  }
}
