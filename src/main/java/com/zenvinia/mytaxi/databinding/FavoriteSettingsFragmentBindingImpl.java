/*
 * Binds a saved place into the layout's name and address views. setPlace or setIsEmpty stores its
 * value, sets its own dirty bit and asks for a rebind. executeBindings then clears the flags and
 * writes the place's name and details. The four views with ids are located once, at construction,
 * through the sViewsWithIds table.
 */
package com.zenvinia.mytaxi.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenvinia.mytaxi.R;

public class FavoriteSettingsFragmentBindingImpl extends FavoriteSettingsFragmentBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Each value is the view's index in the bindings array; index 0 is the root, so mapBindings is
    // asked for 5 slots.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.address, 1);
    sViewsWithIds.put(R.id.imageView, 2);
    sViewsWithIds.put(R.id.imageView8, 3);
    sViewsWithIds.put(R.id.name, 4);
  }

  public FavoriteSettingsFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private FavoriteSettingsFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (android.widget.TextView) bindings[1], (android.widget.ImageView) bindings[2], (android.widget.ImageView) bindings[3], (android.widget.TextView) bindings[4]);
    ((android.widget.LinearLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x4 is the bit past the two variable bits (0x1 place, 0x2 isEmpty) and marks a full
      // rebind.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Variable id 7 goes to setPlace and 4 to setIsEmpty; any other id returns false, so the
    // caller knows it was not taken.
    if (7 == variableId) {
      setPlace((com.zenvinia.mytaxi.model.Place) variable);
      return true;
    }
    if (4 == variableId) {
      setIsEmpty((Boolean) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setPlace(@Nullable com.zenvinia.mytaxi.model.Place place) {
    this.mPlace = place;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    requestRebind();
  }

  @Override
  public void setIsEmpty(@Nullable Boolean isEmpty) {
    this.mIsEmpty = isEmpty;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // The flags are cleared before the views are written, so a setter called meanwhile sets its
      // bit again and schedules another pass.
      mDirtyFlags = 0;
    }
    // The place's name and its address text.
    com.zenvinia.mytaxi.model.Place place = mPlace;
    name.setText(place != null ? place.getName() : null);
    address.setText(place != null ? place.getDetails() : null);
  }

  /**
   * All bits are set until the constructor's invalidateAll narrows them to 0x4.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
