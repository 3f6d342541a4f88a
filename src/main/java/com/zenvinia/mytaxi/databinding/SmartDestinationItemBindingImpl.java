/*
 * Concrete chip binding. The five views with ids are found once, at construction. setItem or
 * setVariable stores the destination and flags a rebind, and executeBindings writes the title into
 * textView18. The binding leaves the icon and edge images untouched.
 */
package com.zenvinia.mytaxi.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenvinia.mytaxi.R;

public class SmartDestinationItemBindingImpl extends SmartDestinationItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Indices 1 to 5 follow the constructor's argument order; slot 0 is the root LinearLayout, so
    // six slots are mapped.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.frameLayout, 1);
    sViewsWithIds.put(R.id.icon, 2);
    sViewsWithIds.put(R.id.textView18, 3);
    sViewsWithIds.put(R.id.leftTransparent, 4);
    sViewsWithIds.put(R.id.rightTransparent, 5);
  }

  public SmartDestinationItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private SmartDestinationItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (android.widget.FrameLayout) bindings[1], (android.widget.ImageView) bindings[2], (android.widget.TextView) bindings[3], (android.widget.ImageView) bindings[4], (android.widget.ImageView) bindings[5]);
    ((android.widget.LinearLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x2 is the full-rebind bit; setItem uses 0x1.
      mDirtyFlags = 0x2L;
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
    // Variable id 1 maps to item; every other id returns false.
    if (1 == variableId) {
      setItem((com.zenvinia.mytaxi.model.SmartDestination) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setItem(@Nullable com.zenvinia.mytaxi.model.SmartDestination item) {
    this.mItem = item;
    synchronized (this) {
      // Set under the same lock that executeBindings and hasPendingBindings use, so no update is
      // lost between them.
      mDirtyFlags |= 0x1L;
    }
    requestRebind();
  }

  /** Nothing of this row is bound from variables but the title, which executeBindings writes. */
  @Override
  public void bindVariables() {
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
    com.zenvinia.mytaxi.model.SmartDestination item = mItem;
    // A null item leaves the title empty rather than keeping the previous destination's text,
    // which matters when rows are reused.
    textView18.setText(item != null ? item.getTitle() : null);
  }

  /**
   * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x2.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
