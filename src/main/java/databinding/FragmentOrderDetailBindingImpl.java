/*
 * Shows the cost breakdown of a corporate order. Each of the eight setters stores one amount and
 * marks the binding dirty. requestRebind then schedules executeBindings, which writes every amount
 * through FormatUtils2.formatAmount into its own row. No variable id and no observed field is
 * handled, so values arrive only through the typed setters.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenvinia.mytaxi.R;

import uz.mytaxi.feature.corporate.databinding.FragmentOrderDetailBinding;
import uz.mytaxi.feature.corporate.util.FormatUtils2;

/** The corporate order detail's binding: writes each cost part, digits grouped, into its row. */
public class FragmentOrderDetailBindingImpl extends FragmentOrderDetailBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Each id gets the slot after its index, so backButton lands in 1 and tvTotal, the 24th, in
    // 24. That is why mapBindings below is sized 25.
    int[] ids = {R.id.backButton, R.id.bottomSheet, R.id.ln0, R.id.tvTariff, R.id.tvDateTime, R.id.tvFrom,
        R.id.tvTo, R.id.tvPrice, R.id.tvDuration, R.id.tvCarPlate, R.id.tvCarPlateRest, R.id.tvCarColorModel,
        R.id.imgDriverAvatar, R.id.tvDriverName, R.id.tvDriverRating, R.id.tvRidesCount, R.id.tvMinimal,
        R.id.tvSurge, R.id.tvAirConditioner, R.id.tvDoorToDoor, R.id.tvWaiting, R.id.tvDistance, R.id.tvPromo,
        R.id.tvTotal};
    sViewsWithIds = new SparseIntArray();
    for (int i = 0; i < ids.length; i++) {
      sViewsWithIds.put(ids[i], i + 1);
    }
  }

  /**
   * Starts with every bit set, so the binding counts as pending before its first pass.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentOrderDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 0 means no observed fields, which matches onFieldChange returning false.
    super(bindingComponent, root, 0, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // A single bit stands for all eight amounts, so any change redraws every row.
      mDirtyFlags = 0x1L;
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
    return false;
  }

  /**
   * Shared by the setters: the bit is set under the lock, and requestRebind runs outside it.
   */
  private void changed() {
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    requestRebind();
  }

  @Override public void setMinimal(@Nullable Integer minimal) { mMinimal = minimal; changed(); }
  @Override public void setSurge(@Nullable Integer surge) { mSurge = surge; changed(); }
  @Override public void setAirConditioner(@Nullable Integer airConditioner) { mAirConditioner = airConditioner; changed(); }
  @Override public void setDoorToDoor(@Nullable Integer doorToDoor) { mDoorToDoor = doorToDoor; changed(); }
  @Override public void setWaiting(@Nullable Integer waiting) { mWaiting = waiting; changed(); }
  @Override public void setDistance(@Nullable Integer distance) { mDistance = distance; changed(); }
  @Override public void setPromo(@Nullable Integer promo) { mPromo = promo; changed(); }
  @Override public void setTotal(@Nullable Integer total) { mTotal = total; changed(); }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Cleared before the rows are written, so a setter called meanwhile sets the bit again and
      // causes another pass instead of being lost.
      mDirtyFlags = 0;
    }
    // A null amount is handed to formatAmount as it is.
    tvMinimal.setText(FormatUtils2.INSTANCE.formatAmount(mMinimal));
    tvSurge.setText(FormatUtils2.INSTANCE.formatAmount(mSurge));
    tvAirConditioner.setText(FormatUtils2.INSTANCE.formatAmount(mAirConditioner));
    tvDoorToDoor.setText(FormatUtils2.INSTANCE.formatAmount(mDoorToDoor));
    tvWaiting.setText(FormatUtils2.INSTANCE.formatAmount(mWaiting));
    tvDistance.setText(FormatUtils2.INSTANCE.formatAmount(mDistance));
    tvPromo.setText(FormatUtils2.INSTANCE.formatAmount(mPromo));
    tvTotal.setText(FormatUtils2.INSTANCE.formatAmount(mTotal));
  }
}
