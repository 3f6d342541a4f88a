/*
 * Connects the edit_favorite_fragment layout to one nullable Place. It holds the name, address and
 * comment inputs, their three TextInputLayout wrappers, the select_address image, the floating
 * action button, the app bar and the toolbar. Instances come from the static inflate or bind
 * methods. setPlace is abstract; EditFavoriteFragmentBindingImpl implements it by marking the
 * place dirty and scheduling a rebind that copies its fields into the inputs. getPlace returns the
 * place last set, or null.
 */
package com.zenvinia.mytaxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;
import com.zenvinia.mytaxi.R;
import com.zenvinia.mytaxi.model.Place;

public abstract class EditFavoriteFragmentBinding extends ViewDataBinding {
  @NonNull
  public final EditText addressInput;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final EditText commentInput;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final ImageView selectAddress;

  @NonNull
  public final TextInputLayout textInputLayout;

  @NonNull
  public final TextInputLayout textInputLayout2;

  @NonNull
  public final TextInputLayout textInputLayout3;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Binding here is one-way: this class writes the place's values into the inputs but copies no
   * typed text back into the Place.
   */
  @Bindable
  protected Place mPlace;

  /**
   * Parameters follow alphabetical field order rather than layout order, and the subclass supplies
   * each one from its own slot of the bindings array.
   */
  protected EditFavoriteFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText addressInput, AppBarLayout appBarLayout, EditText commentInput,
      FloatingActionButton fab, EditText nameInput, ImageView selectAddress,
      TextInputLayout textInputLayout, TextInputLayout textInputLayout2,
      TextInputLayout textInputLayout3, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressInput = addressInput;
    this.appBarLayout = appBarLayout;
    this.commentInput = commentInput;
    this.fab = fab;
    this.nameInput = nameInput;
    this.selectAddress = selectAddress;
    this.textInputLayout = textInputLayout;
    this.textInputLayout2 = textInputLayout2;
    this.textInputLayout3 = textInputLayout3;
    this.toolbar = toolbar;
  }

  public abstract void setPlace(@Nullable Place Place);

  @Nullable
  public Place getPlace() {
    return mPlace;
  }

  /**
   * Default-component overload. Passing a parent as root lets its layout params apply even when
   * attachToRoot is false.
   */
  @NonNull
  public static EditFavoriteFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EditFavoriteFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EditFavoriteFragmentBinding>inflateInternal(inflater, R.layout.edit_favorite_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static EditFavoriteFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Explicit-component variant with no parent, so the inflated view is left unattached.
   */
  @Deprecated
  @NonNull
  public static EditFavoriteFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<EditFavoriteFragmentBinding>inflateInternal(inflater, R.layout.edit_favorite_fragment, null, false, component);
  }

  public static EditFavoriteFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * view must be the root of an edit_favorite_fragment layout, because that layout id is passed
   * along with it.
   */
  @Deprecated
  public static EditFavoriteFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (EditFavoriteFragmentBinding)bind(component, view, R.layout.edit_favorite_fragment);
  }
}
