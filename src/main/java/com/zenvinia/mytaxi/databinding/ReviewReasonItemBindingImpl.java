/*
 * Concrete reason row binding, in which either of two reason objects can fill the title: the
 * ReviewReason set by setData or setVariable, or the app.review one set by setItem. Both setters
 * mark the same dirty bit and request a rebind. executeBindings then writes the title, preferring
 * the data reason.
 */
package com.zenvinia.mytaxi.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenvinia.mytaxi.R;

public class ReviewReasonItemBindingImpl extends ReviewReasonItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // With the root at 0 and the tagged title at 1, mapBindings needs 3 slots.
    sViewsWithIds = new SparseIntArray();
    // The title has no id: its layout tags it binding_1.
    sViewsWithIds.put(R.id.check, 2);
  }

  public ReviewReasonItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ReviewReasonItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (android.widget.TextView) bindings[1], (android.widget.ImageView) bindings[2]);
    ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x2 is the full-rebind bit; 0x1 is shared by both reason setters.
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
    // Only variable id 2, the data reason, is accepted; the app.review reason is reachable only
    // through setItem.
    if (2 == variableId) {
      setData((com.zenvinia.mytaxi.modal.reviewReasons.ReviewReason) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setData(@Nullable com.zenvinia.mytaxi.modal.reviewReasons.ReviewReason data) {
    this.mData = data;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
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
      mDirtyFlags = 0;
    }
    com.zenvinia.mytaxi.modal.reviewReasons.ReviewReason data = mData;
    // Case by case: when data is set, its title is shown; when neither is set, the title is
    // cleared to null; when only item is set, item.title is shown. When both are set, data wins.
    if (data != null || item == null) {
      tvReviewTitle.setText(data != null ? data.getTitle() : null);
    } else {
      tvReviewTitle.setText(item.title);
    }
  }

  /** The reason as app.review names it; shown when no data reason is set. */
  @Override
  public void setItem(@Nullable app.review.ReviewReason item) {
    this.item = item;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    requestRebind();
  }

  private long mDirtyFlags = 0xffffffffffffffffL;
}
