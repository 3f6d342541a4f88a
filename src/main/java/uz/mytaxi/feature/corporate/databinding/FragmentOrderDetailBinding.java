/*
 * Holds the views and cost values of the corporate order-detail sheet. A concrete subclass comes
 * from inflate or bind. Its constructor receives the layout's views as one array and keeps each as
 * a typed field. The cost values reach the rows only through the abstract setters, which that
 * concrete binding implements. Screens read the view fields directly and call the setters to fill
 * the price breakdown.
 */
package uz.mytaxi.feature.corporate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenvinia.mytaxi.R;

/**
 * Data binding of R.layout.fragment_order_detail: the corporate order detail sheet. The order's
 * cost parts are variables; the binding writes each into its row.
 */
public abstract class FragmentOrderDetailBinding extends ViewDataBinding {
  /**
   * Every view field is final and non-null once the constructor has run, so callers need no null
   * checks on them.
   */
  @NonNull public final ImageView backButton;
  @NonNull public final NestedScrollView bottomSheet;
  @NonNull public final LinearLayout ln0;
  @NonNull public final TextView tvTariff;
  @NonNull public final TextView tvDateTime;
  @NonNull public final TextView tvFrom;
  @NonNull public final TextView tvTo;
  @NonNull public final TextView tvPrice;
  @NonNull public final TextView tvDuration;
  @NonNull public final TextView tvCarPlate;
  @NonNull public final TextView tvCarPlateRest;
  @NonNull public final TextView tvCarColorModel;
  @NonNull public final ImageView imgDriverAvatar;
  @NonNull public final TextView tvDriverName;
  @NonNull public final TextView tvDriverRating;
  @NonNull public final TextView tvRidesCount;
  @NonNull public final TextView tvMinimal;
  @NonNull public final TextView tvSurge;
  @NonNull public final TextView tvAirConditioner;
  @NonNull public final TextView tvDoorToDoor;
  @NonNull public final TextView tvWaiting;
  @NonNull public final TextView tvDistance;
  @NonNull public final TextView tvPromo;
  @NonNull public final TextView tvTotal;

  @Bindable protected Integer mMinimal;
  @Bindable protected Integer mSurge;
  @Bindable protected Integer mAirConditioner;
  @Bindable protected Integer mDoorToDoor;
  @Bindable protected Integer mWaiting;
  @Bindable protected Integer mDistance;
  @Bindable protected Integer mPromo;
  @Bindable protected Integer mTotal;

  /**
   * The views array holds the layout's views in a fixed order. Slot 0 is not read here. Slots 1 to
   * 24 must hold exactly the types cast below, or the constructor throws ClassCastException.
   */
  protected FragmentOrderDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, Object[] views) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = (ImageView) views[1];
    this.bottomSheet = (NestedScrollView) views[2];
    this.ln0 = (LinearLayout) views[3];
    this.tvTariff = (TextView) views[4];
    this.tvDateTime = (TextView) views[5];
    this.tvFrom = (TextView) views[6];
    this.tvTo = (TextView) views[7];
    this.tvPrice = (TextView) views[8];
    this.tvDuration = (TextView) views[9];
    this.tvCarPlate = (TextView) views[10];
    this.tvCarPlateRest = (TextView) views[11];
    this.tvCarColorModel = (TextView) views[12];
    this.imgDriverAvatar = (ImageView) views[13];
    this.tvDriverName = (TextView) views[14];
    this.tvDriverRating = (TextView) views[15];
    this.tvRidesCount = (TextView) views[16];
    // Slots 17 to 24 are the cost rows, and they match the eight cost variables one to one by
    // name.
    this.tvMinimal = (TextView) views[17];
    this.tvSurge = (TextView) views[18];
    this.tvAirConditioner = (TextView) views[19];
    this.tvDoorToDoor = (TextView) views[20];
    this.tvWaiting = (TextView) views[21];
    this.tvDistance = (TextView) views[22];
    this.tvPromo = (TextView) views[23];
    this.tvTotal = (TextView) views[24];
  }

  /**
   * The setters are abstract here, so the cost rows get their text only from the concrete binding
   * that inflate or bind returns. Each setter accepts null.
   */
  public abstract void setMinimal(@Nullable Integer minimal);
  public abstract void setSurge(@Nullable Integer surge);
  public abstract void setAirConditioner(@Nullable Integer airConditioner);
  public abstract void setDoorToDoor(@Nullable Integer doorToDoor);
  public abstract void setWaiting(@Nullable Integer waiting);
  public abstract void setDistance(@Nullable Integer distance);
  public abstract void setPromo(@Nullable Integer promo);
  public abstract void setTotal(@Nullable Integer total);

  @NonNull
  public static FragmentOrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // This uses the default binding component. When attachToRoot is false, root only supplies
    // layout params, and the caller must add the returned view itself.
    return ViewDataBinding.<FragmentOrderDetailBinding>inflateInternal(inflater, R.layout.fragment_order_detail, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentOrderDetailBinding bind(@NonNull View view) {
    // The view passed in must be the root of a fragment_order_detail layout, since the result is
    // cast to this binding.
    return (FragmentOrderDetailBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_order_detail);
  }
}
