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

/** Data binding of R.layout.smart_destination_item: one smart destination chip: icon, title and the fades at the row's ends. */
public abstract class SmartDestinationItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout frameLayout;

  @NonNull
  public final android.widget.ImageView icon;

  @NonNull
  public final android.widget.TextView textView18;

  @NonNull
  public final android.view.View leftTransparent;

  @NonNull
  public final android.view.View rightTransparent;

  @Bindable
  protected com.zenvinia.mytaxi.model.SmartDestination mItem;

  protected SmartDestinationItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout frameLayout, android.widget.ImageView icon, android.widget.TextView textView18, android.view.View leftTransparent, android.view.View rightTransparent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
    this.icon = icon;
    this.textView18 = textView18;
    this.leftTransparent = leftTransparent;
    this.rightTransparent = rightTransparent;
  }

  public abstract void setItem(@Nullable com.zenvinia.mytaxi.model.SmartDestination item);

  @Nullable
  public com.zenvinia.mytaxi.model.SmartDestination getItem() {
    return mItem;
  }

  @NonNull
  public static SmartDestinationItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<SmartDestinationItemBinding>inflateInternal(inflater, R.layout.smart_destination_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SmartDestinationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<SmartDestinationItemBinding>inflateInternal(inflater, R.layout.smart_destination_item, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static SmartDestinationItemBinding bind(@NonNull View view) {
    return (SmartDestinationItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.smart_destination_item);
  }
}
