/*
 * Implements the add-favorite binding: it maps the inflated view tree into an array by id, hands
 * each slot to the base constructor and keeps the Place variable. Dirty flags guarded by the
 * instance lock track whether a rebind is pending. invalidateAll sets them, executeBindings clears
 * them and hasPendingBindings reports them. No view is updated from the Place here.
 */
package com.zenvinia.mytaxi.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenvinia.mytaxi.R;
import com.zenvinia.mytaxi.model.Place;

public class AddFavoriteFragmentBindingImpl extends AddFavoriteFragmentBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so the ids
    // use slots 1 through 13; for example R.id.address_input goes to slot 4, which becomes
    // addressInput.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.app_bar, 1);
    sViewsWithIds.put(R.id.toolbar, 2);
    sViewsWithIds.put(R.id.fromContainer, 3);
    sViewsWithIds.put(R.id.address_input, 4);
    sViewsWithIds.put(R.id.from_loading, 5);
    sViewsWithIds.put(R.id.clear_value, 6);
    sViewsWithIds.put(R.id.linearLayout6, 7);
    sViewsWithIds.put(R.id.imageViewPointA, 8);
    sViewsWithIds.put(R.id.address_loading_error, 9);
    sViewsWithIds.put(R.id.recyclerViewAddress, 10);
    sViewsWithIds.put(R.id.shadow, 11);
    sViewsWithIds.put(R.id.btnSetOnMap, 12);
    sViewsWithIds.put(R.id.mapChevron, 13);
  }
  @NonNull
  private final androidx.coordinatorlayout.widget.CoordinatorLayout rootCoordinatorLayout;

  public AddFavoriteFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the tree under root into a 14-element array: the root plus the 13 mapped
    // views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  private AddFavoriteFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (android.widget.EditText) bindings[4]
      , (android.widget.TextView) bindings[9]
      , (com.google.android.material.appbar.AppBarLayout) bindings[1]
      , (android.widget.FrameLayout) bindings[12]
      , (android.widget.ImageButton) bindings[6]
      , (android.widget.FrameLayout) bindings[3]
      , (com.wang.avi.AVLoadingIndicatorView) bindings[5]
      , (android.widget.ImageView) bindings[8]
      , (android.widget.LinearLayout) bindings[7]
      , (android.widget.ImageView) bindings[13]
      , (androidx.recyclerview.widget.RecyclerView) bindings[10]
      , (com.sdsmdg.harjot.materialshadows.MaterialShadowViewWrapper) bindings[11]
      , (androidx.appcompat.widget.Toolbar) bindings[2]
      );
    // Slot 0 holds the root CoordinatorLayout; its tag is cleared before setRootTag tags root with
    // this binding.
    this.rootCoordinatorLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
    this.rootCoordinatorLayout.setTag(null);
    setRootTag(root);
    // Marks everything dirty and schedules a rebind, so hasPendingBindings is true right after
    // construction.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the mask rather than OR-ing into it, which drops any earlier bits; any nonzero
        // value counts as pending.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only variable id 7 is recognised. It is routed to setPlace through a cast, so a value of
    // another type throws ClassCastException; any other id returns false.
    if (7 == variableId) {
      setPlace((Place) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setPlace(@Nullable Place Place) {
    // Only stores the reference; no dirty flag is set and no rebind is requested.
    this.mPlace = Place;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // There are no observed fields, so every change notification is reported as unhandled.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reads and zeroes the flags in one locked step, after which hasPendingBindings returns
      // false.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
  /**
   * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x2.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
