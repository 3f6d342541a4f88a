/*
 * Keeps five final view fields and a bindable SmartDestination for the chip; getItem returns the
 * last value given to the abstract setItem. The static inflate and bind methods produce this type
 * for R.layout.smart_destination_item through the default DataBindingComponent.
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

/**
 * Data binding of R.layout.smart_destination_item: one smart destination chip: icon, title and the
 * fades at the row's ends. It is also the app's BaseLayoutBinding of this layout (the adapter in
 * app.ui names the same views overlayLayout, leftImage, centerImage, rightImage, bottomLayout and
 * messageText).
 */
public abstract class SmartDestinationItemBinding extends app.binding.BaseLayoutBinding {
  @NonNull
  public final android.widget.FrameLayout frameLayout;

  @NonNull
  public final android.widget.ImageView icon;

  /**
   * The chip's title view; the concrete binding writes the destination's title here on every pass.
   */
  @NonNull
  public final android.widget.TextView textView18;

  @NonNull
  public final android.widget.ImageView leftTransparent;

  @NonNull
  public final android.widget.ImageView rightTransparent;

  @Bindable
  protected com.zenvinia.mytaxi.model.SmartDestination mItem;

  protected SmartDestinationItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout frameLayout, android.widget.ImageView icon, android.widget.TextView textView18, android.widget.ImageView leftTransparent, android.widget.ImageView rightTransparent) {
    // The root is cast to LinearLayout for the base class, so the layout's root must be a
    // LinearLayout; otherwise construction throws ClassCastException.
    super(_bindingComponent, _root, frameLayout, icon, leftTransparent, rightTransparent, (android.widget.LinearLayout) _root, textView18);
    this.frameLayout = frameLayout;
    this.icon = icon;
    this.textView18 = textView18;
    this.leftTransparent = leftTransparent;
    this.rightTransparent = rightTransparent;
  }

  /**
   * Implemented in the concrete binding, which stores item, marks it dirty and requests a rebind;
   * a null item leaves the title empty.
   */
  public abstract void setItem(@Nullable com.zenvinia.mytaxi.model.SmartDestination item);

  @Nullable
  public com.zenvinia.mytaxi.model.SmartDestination getItem() {
    return mItem;
  }

  @NonNull
  public static SmartDestinationItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With a parent and attachToRoot false, the parent supplies layout params only and the chip is
    // not added to it.
    return ViewDataBinding.<SmartDestinationItemBinding>inflateInternal(inflater, R.layout.smart_destination_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SmartDestinationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<SmartDestinationItemBinding>inflateInternal(inflater, R.layout.smart_destination_item, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes view is the root of this layout.
   */
  public static SmartDestinationItemBinding bind(@NonNull View view) {
    return (SmartDestinationItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.smart_destination_item);
  }
}
