/*
 * Holds the page's toolbar and four tappable rows as final fields. Three static methods give the
 * binding: inflating the layout into an optional parent, inflating it detached, or binding a view
 * that is already inflated. Each of them uses the default DataBindingComponent.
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

/** Data binding of R.layout.features_with_banner_page: the support page: call, Telegram, comment and send-logs rows. */
public abstract class FeaturesWithBannerPageBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  /**
   * The rows are typed as plain View, so callers can set click listeners on them but cannot reach
   * row-specific widgets through these fields.
   */
  @NonNull
  public final android.view.View goCall;

  @NonNull
  public final android.view.View goTelegram;

  @NonNull
  public final android.view.View goComment;

  @NonNull
  public final android.view.View goLogs;

  protected FeaturesWithBannerPageBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.Toolbar toolbar, android.view.View goCall, android.view.View goTelegram, android.view.View goComment, android.view.View goLogs) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.goCall = goCall;
    this.goTelegram = goTelegram;
    this.goComment = goComment;
    this.goLogs = goLogs;
  }

  @NonNull
  public static FeaturesWithBannerPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated layout is added to root; when root is given, it
    // also supplies the layout params.
    return ViewDataBinding.<FeaturesWithBannerPageBinding>inflateInternal(inflater, R.layout.features_with_banner_page, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FeaturesWithBannerPageBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FeaturesWithBannerPageBinding>inflateInternal(inflater, R.layout.features_with_banner_page, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes view is the root of R.layout.features_with_banner_page.
   */
  public static FeaturesWithBannerPageBinding bind(@NonNull View view) {
    return (FeaturesWithBannerPageBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.features_with_banner_page);
  }
}
