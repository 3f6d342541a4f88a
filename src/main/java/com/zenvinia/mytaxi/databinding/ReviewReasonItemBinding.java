/*
 * Exposes the reason row's title and check views and a bindable ReviewReason. Subclasses implement
 * setData, and getData returns whatever was last set, or null before that. The static inflate and
 * bind methods yield this type for R.layout.review_reason_item.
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

/** Data binding of R.layout.review_reason_item: one review reason row: its title and the selected mark. */
// Also the app's BaseItemBinding of this layout: app.review.ReviewReasonAdapter inflates it as one
// (its image is the check mark, its title the reason's title).
public abstract class ReviewReasonItemBinding extends app.binding.BaseItemBinding {
  @NonNull
  public final android.widget.TextView tvReviewTitle;

  @NonNull
  public final android.widget.ImageView check;

  /**
   * Set through setData in the concrete binding; executeBindings reads it to fill the title.
   */
  @Bindable
  protected com.zenvinia.mytaxi.modal.reviewReasons.ReviewReason mData;

  protected ReviewReasonItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvReviewTitle, android.widget.ImageView check) {
    // The base class receives the check first and the title second, the reverse of this
    // constructor's own order.
    super(_bindingComponent, _root, check, tvReviewTitle);
    this.tvReviewTitle = tvReviewTitle;
    this.check = check;
  }

  /**
   * Stores data and requests a rebind; null clears the title unless an app.review reason is set.
   */
  public abstract void setData(@Nullable com.zenvinia.mytaxi.modal.reviewReasons.ReviewReason data);

  @Nullable
  public com.zenvinia.mytaxi.modal.reviewReasons.ReviewReason getData() {
    return mData;
  }

  @NonNull
  public static ReviewReasonItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ReviewReasonItemBinding>inflateInternal(inflater, R.layout.review_reason_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ReviewReasonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ReviewReasonItemBinding>inflateInternal(inflater, R.layout.review_reason_item, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ReviewReasonItemBinding bind(@NonNull View view) {
    return (ReviewReasonItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.review_reason_item);
  }
}
