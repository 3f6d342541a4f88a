/*
 * Binds eight integer amounts to a trip summary. Seven rows show a formatted amount only when it
 * is non-zero, and one amount is always formatted. Each setter stores its amount, sets one bit in
 * dirtyFlags, notifies observers and asks for a rebind. executeBindings later takes and clears the
 * bits under the lock and updates only the rows whose bits were set. The constructor sets bit
 * 0x100, which every row mask includes, so the first pass fills every row.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenvinia.mytaxi.R;

import de.hdodenhof.circleimageview.CircleImageView;

import uz.mytaxi.feature.corporate.util.FormatUtils2;

import adapters.TextBindingAdapter;

public final class TripDetailsBinding extends TripDetailsBindingBase {

  /**
   * Maps view ids to slots 23 to 42 of the array that mapBindings fills. Slots 0 to 22 come from
   * the views the layout marks for binding. The private constructor reads each slot back by index,
   * so changing an index here needs the matching cast changed there.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.guideline1, 23);
    sViewsWithIds.put(R.id.btnBack, 24);
    sViewsWithIds.put(R.id.bottomSheet, 25);
    sViewsWithIds.put(R.id.ln0, 26);
    sViewsWithIds.put(R.id.holder, 27);
    sViewsWithIds.put(R.id.lnCarNumber, 28);
    sViewsWithIds.put(R.id.tvCarNumberRegion, 29);
    sViewsWithIds.put(R.id.tvCarNumber, 30);
    sViewsWithIds.put(R.id.imgCarType, 31);
    sViewsWithIds.put(R.id.tvCarProperty, 32);
    sViewsWithIds.put(R.id.tvTariff, 33);
    sViewsWithIds.put(R.id.tvOrderId, 34);
    sViewsWithIds.put(R.id.tvDate, 35);
    sViewsWithIds.put(R.id.tvDuration, 36);
    sViewsWithIds.put(R.id.tvFrom, 37);
    sViewsWithIds.put(R.id.tvTo, 38);
    sViewsWithIds.put(R.id.imgDriverAvatar, 39);
    sViewsWithIds.put(R.id.tvDriverFullName, 40);
    sViewsWithIds.put(R.id.tvRatingCount, 41);
    sViewsWithIds.put(R.id.tvTripsCount, 42);
  }

  /**
   * Row containers shown or hidden with their amount. Each row is paired with one divider:
   * rowLayout1 with mboundView3, and rowLayoutN with rowDividerN-1 for rows 2 to 7. Both views in
   * a pair always get the same visibility value.
   */
  @NonNull
  public final RelativeLayout rowLayout1;

  @NonNull
  public final View rowDivider1;

  @NonNull
  public final RelativeLayout rowLayout2;

  @NonNull
  public final View rowDivider2;

  @NonNull
  public final RelativeLayout rowLayout3;

  @NonNull
  public final View rowDivider3;

  @NonNull
  public final RelativeLayout rowLayout4;

  @NonNull
  public final View rowDivider4;

  @NonNull
  public final RelativeLayout rowLayout5;

  @NonNull
  public final View rowDivider5;

  @NonNull
  public final RelativeLayout rowLayout6;

  @NonNull
  public final View rowDivider6;

  @NonNull
  public final RelativeLayout rowLayout7;

  /**
   * Hidden and shown together with rowLayout1, driven by the row 1 amount.
   */
  @NonNull
  public final View mboundView3;

  /**
   * Bits: 0x1 row 6, 0x2 row 5, 0x4 row 3, 0x8 the always-formatted amount, 0x10 row 7, 0x20 row
   * 4, 0x40 row 2, 0x80 row 1, and 0x100 the full refresh set by the constructor. Every access
   * after the initializer is synchronized on this.
   */
  public long dirtyFlags = -1L;

  public TripDetailsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the view tree under root and returns an array of 43 views, indexed either
    // by binding tag or by sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(root, 43, sViewsWithIds));
  }

  private TripDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes the views at these slots to the superclass, whose fields, such as row1AmountText, are
    // used below. Each cast throws ClassCastException if the layout's view at that slot has a
    // different type.
    super(bindingComponent, root, (NestedScrollView) bindings[25], (ImageView) bindings[24],
      (CircleImageView) bindings[39],
      (LinearLayout) bindings[26], (TextView) bindings[14], (TextView) bindings[30],
      (TextView) bindings[29], (TextView) bindings[32], (TextView) bindings[35],
      (TextView) bindings[17], (TextView) bindings[40], (TextView) bindings[36],
      (TextView) bindings[37], (TextView) bindings[5], (TextView) bindings[2],
      (TextView) bindings[34], (TextView) bindings[11], (TextView) bindings[20],
      (TextView) bindings[41], (TextView) bindings[33], (TextView) bindings[38],
      (TextView) bindings[22], (TextView) bindings[8], (TextView) bindings[42]);
    // type checks of views this binding keeps no reference to
    Guideline guideline = (Guideline) bindings[23];
    View holder = (View) bindings[27];
    ImageView carTypeImage = (ImageView) bindings[31];
    LinearLayout carNumberLayout = (LinearLayout) bindings[28];
    ((CoordinatorLayout) bindings[0]).setTag(null);
    // Each setTag(null) removes the marker that mapBindings matched on, leaving the view's tag
    // free.
    this.rowLayout1 = (RelativeLayout) bindings[1];
    this.rowLayout1.setTag(null);
    this.rowLayout2 = (RelativeLayout) bindings[10];
    this.rowLayout2.setTag(null);
    this.rowDivider1 = (View) bindings[12];
    this.rowDivider1.setTag(null);
    this.rowLayout3 = (RelativeLayout) bindings[13];
    this.rowLayout3.setTag(null);
    this.rowDivider2 = (View) bindings[15];
    this.rowDivider2.setTag(null);
    this.rowLayout4 = (RelativeLayout) bindings[16];
    this.rowLayout4.setTag(null);
    this.rowDivider3 = (View) bindings[18];
    this.rowDivider3.setTag(null);
    this.rowLayout5 = (RelativeLayout) bindings[19];
    this.rowLayout5.setTag(null);
    this.rowDivider4 = (View) bindings[21];
    this.rowDivider4.setTag(null);
    this.mboundView3 = (View) bindings[3];
    this.mboundView3.setTag(null);
    this.rowLayout6 = (RelativeLayout) bindings[4];
    this.rowLayout6.setTag(null);
    this.rowDivider5 = (View) bindings[6];
    this.rowDivider5.setTag(null);
    this.rowLayout7 = (RelativeLayout) bindings[7];
    this.rowLayout7.setTag(null);
    this.rowDivider6 = (View) bindings[9];
    this.rowDivider6.setTag(null);
    row3AmountText.setTag(null);
    row4AmountText.setTag(null);
    row6AmountText.setTag(null);
    row1AmountText.setTag(null);
    row2AmountText.setTag(null);
    row5AmountText.setTag(null);
    alwaysVisibleAmountText.setTag(null);
    row7AmountText.setTag(null);
    // Registers this binding on root under R.id.dataBinding, where the data binding library looks
    // it up for that view.
    root.setTag(R.id.dataBinding, this);
    // Setting 0x100 and requesting a rebind makes the first executeBindings compute and apply all
    // eight amounts, including any that no setter ever touches.
    synchronized (this) {
      this.dirtyFlags = 0x100L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    // Copying and clearing the bits in one locked step means a setter that runs during this pass
    // sets a fresh bit and triggers another rebind instead of being lost.
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    // Local copies give each amount one value for both the compute and apply steps below.
    int row6Amount = this.row6Amount;
    int row5Amount = this.row5Amount;
    int row3Amount = this.row3Amount;
    int alwaysVisibleAmount = this.alwaysVisibleAmount;
    int row7Amount = this.row7Amount;
    int row4Amount = this.row4Amount;
    int row2Amount = this.row2Amount;
    int row1Amount = this.row1Amount;

    // Row 6 uses mask 0x101, which covers its setter bit and the refresh bit. For example, an
    // amount of 0 gives visibility 8 (View.GONE), hiding rowLayout6 and rowDivider5. An amount of
    // 1500 gives visibility 0 (View.VISIBLE), with the formatThousands output placed in
    // plus_sum_format.
    long row6Dirty = dirtyFlags & 0x101L;
    int row6Visibility;
    String row6Text;
    if (row6Dirty != 0L) {
      String formatted = FormatUtils2.formatThousands(row6Amount);
      boolean hasAmount = row6Amount != 0;
      if (row6Dirty != 0L) {
        dirtyFlags |= hasAmount ? 4096L : 2048L;
      }
      row6Text = row6AmountText.getResources().getString(R.string.plus_sum_format, formatted);
      row6Visibility = hasAmount ? 0 : 8;
    } else {
      // Placeholders only: the apply step tests the same mask, so these values never reach a view.
      row6Text = null;
      row6Visibility = 0;
    }

    // Row 5 follows the same pattern with mask 0x102, but formats through minus_sum_format.
    long row5Dirty = dirtyFlags & 0x102L;
    int row5Visibility;
    String row5Text;
    if (row5Dirty != 0L) {
      boolean hasAmount = row5Amount != 0;
      String formatted = FormatUtils2.formatThousands(row5Amount);
      if (row5Dirty != 0L) {
        dirtyFlags |= hasAmount ? 262144L : 131072L;
      }
      row5Visibility = hasAmount ? 0 : 8;
      row5Text = row5AmountText.getResources().getString(R.string.minus_sum_format, formatted);
    } else {
      row5Text = null;
      row5Visibility = 0;
    }

    // Row 3 uses mask 0x104 and plain sum_format. The text is built even when the amount is zero
    // and the row will be hidden.
    long row3Dirty = dirtyFlags & 0x104L;
    String row3Text;
    int row3Visibility;
    if (row3Dirty != 0L) {
      String formatted = FormatUtils2.formatThousands(row3Amount);
      boolean hasAmount = row3Amount != 0;
      if (row3Dirty != 0L) {
        dirtyFlags |= hasAmount ? 65536L : 32768L;
      }
      row3Text = row3AmountText.getResources().getString(R.string.sum_format, formatted);
      row3Visibility = hasAmount ? 0 : 8;
    } else {
      row3Text = null;
      row3Visibility = 0;
    }

    String alwaysVisibleText;
    // The always-formatted amount uses mask 0x108 and gets text only. No visibility is computed,
    // so a zero amount is still formatted and set rather than hidden.
    if ((dirtyFlags & 0x108L) != 0L) {
      String formatted = FormatUtils2.formatThousands(alwaysVisibleAmount);
      alwaysVisibleText = alwaysVisibleAmountText.getResources().getString(R.string.sum_format, formatted);
    } else {
      alwaysVisibleText = null;
    }

    // Row 7 uses mask 0x110 and follows the same non-zero rule as row 3.
    long row7Dirty = dirtyFlags & 0x110L;
    String row7Text;
    int row7Visibility;
    if (row7Dirty != 0L) {
      String formatted = FormatUtils2.formatThousands(row7Amount);
      boolean hasAmount = row7Amount != 0;
      if (row7Dirty != 0L) {
        dirtyFlags |= hasAmount ? 16384L : 8192L;
      }
      row7Text = row7AmountText.getResources().getString(R.string.sum_format, formatted);
      row7Visibility = hasAmount ? 0 : 8;
    } else {
      row7Text = null;
      row7Visibility = 0;
    }

    long row4Dirty = dirtyFlags & 0x120L;
    int row4Visibility;
    String row4Text;
    if (row4Dirty != 0L) {
      boolean hasAmount = row4Amount != 0;
      String formatted = FormatUtils2.formatThousands(row4Amount);
      if (row4Dirty != 0L) {
        dirtyFlags |= hasAmount ? 4194304L : 2097152L;
      }
      row4Visibility = hasAmount ? 0 : 8;
      row4Text = row4AmountText.getResources().getString(R.string.sum_format, formatted);
    } else {
      row4Text = null;
      row4Visibility = 0;
    }

    long row2Dirty = dirtyFlags & 0x140L;
    String row2Text;
    int row2Visibility;
    if (row2Dirty != 0L) {
      boolean hasAmount = row2Amount != 0;
      String formatted = FormatUtils2.formatThousands(row2Amount);
      if (row2Dirty != 0L) {
        dirtyFlags |= hasAmount ? 1024L : 512L;
      }
      row2Visibility = hasAmount ? 0 : 8;
      row2Text = row2AmountText.getResources().getString(R.string.sum_format, formatted);
    } else {
      row2Text = null;
      row2Visibility = 0;
    }

    // Row 1 uses mask 0x180, and its visibility also drives mboundView3.
    long row1Dirty = dirtyFlags & 0x180L;
    String row1Text;
    int row1Visibility;
    if (row1Dirty != 0L) {
      String formatted = FormatUtils2.formatThousands(row1Amount);
      boolean hasAmount = row1Amount != 0;
      if (row1Dirty != 0L) {
        dirtyFlags |= hasAmount ? 1048576L : 524288L;
      }
      row1Text = row1AmountText.getResources().getString(R.string.sum_format, formatted);
      row1Visibility = hasAmount ? 0 : 8;
    } else {
      row1Text = null;
      row1Visibility = 0;
    }

    // Apply step: each block repeats its compute mask, so a view changes only in passes where its
    // value was recomputed.
    if ((dirtyFlags & 0x180L) != 0L) {
      rowLayout1.setVisibility(row1Visibility);
      mboundView3.setVisibility(row1Visibility);
      TextBindingAdapter.setText(row1AmountText, row1Text);
    }
    if ((dirtyFlags & 0x140L) != 0L) {
      rowLayout2.setVisibility(row2Visibility);
      rowDivider1.setVisibility(row2Visibility);
      TextBindingAdapter.setText(row2AmountText, row2Text);
    }
    if ((dirtyFlags & 0x104L) != 0L) {
      rowLayout3.setVisibility(row3Visibility);
      rowDivider2.setVisibility(row3Visibility);
      TextBindingAdapter.setText(row3AmountText, row3Text);
    }
    if ((dirtyFlags & 0x120L) != 0L) {
      rowLayout4.setVisibility(row4Visibility);
      rowDivider3.setVisibility(row4Visibility);
      TextBindingAdapter.setText(row4AmountText, row4Text);
    }
    if ((dirtyFlags & 0x102L) != 0L) {
      rowLayout5.setVisibility(row5Visibility);
      rowDivider4.setVisibility(row5Visibility);
      TextBindingAdapter.setText(row5AmountText, row5Text);
    }
    if ((dirtyFlags & 0x101L) != 0L) {
      rowLayout6.setVisibility(row6Visibility);
      rowDivider5.setVisibility(row6Visibility);
      TextBindingAdapter.setText(row6AmountText, row6Text);
    }
    if ((dirtyFlags & 0x110L) != 0L) {
      rowLayout7.setVisibility(row7Visibility);
      rowDivider6.setVisibility(row7Visibility);
      TextBindingAdapter.setText(row7AmountText, row7Text);
    }
    // No visibility call here, matching the text-only compute step for this amount.
    if ((dirtyFlags & 0x108L) != 0L) {
      TextBindingAdapter.setText(alwaysVisibleAmountText, alwaysVisibleText);
    }
  }

  /**
   * Every setter follows the same order: store the amount, set its bit under the lock, notify
   * observers, then request a rebind. Several setter calls before the next pass merge into one
   * executeBindings, because the bits accumulate. Bit 0x4 feeds row 3 through mask 0x104.
   */
  @Override
  public void setRow3Amount(final int row3Amount) {
    this.row3Amount = row3Amount;
    synchronized (this) {
      dirtyFlags |= 0x4L;
    }
    notifyChange();
    requestRebind();
  }

  /**
   * Bit 0x10 feeds row 7 through mask 0x110.
   */
  @Override
  public void setRow7Amount(final int row7Amount) {
    this.row7Amount = row7Amount;
    synchronized (this) {
      dirtyFlags |= 0x10L;
    }
    notifyChange();
    requestRebind();
  }

  /**
   * Bit 0x20 feeds row 4 through mask 0x120.
   */
  @Override
  public void setRow4Amount(final int row4Amount) {
    this.row4Amount = row4Amount;
    synchronized (this) {
      dirtyFlags |= 0x20L;
    }
    notifyChange();
    requestRebind();
  }

  /**
   * Bit 0x80 feeds row 1 and mboundView3 through mask 0x180.
   */
  @Override
  public void setRow1Amount(int row1Amount) {
    this.row1Amount = row1Amount;
    synchronized (this) {
      dirtyFlags |= 0x80L;
    }
    notifyChange();
    requestRebind();
  }

  /**
   * Bit 0x2 feeds row 5 through mask 0x102.
   */
  @Override
  public void setRow5Amount(int row5Amount) {
    this.row5Amount = row5Amount;
    synchronized (this) {
      dirtyFlags |= 0x2L;
    }
    notifyChange();
    requestRebind();
  }

  /**
   * Bit 0x1 feeds row 6 through mask 0x101.
   */
  @Override
  public void setRow6Amount(int row6Amount) {
    this.row6Amount = row6Amount;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyChange();
    requestRebind();
  }

  /**
   * Bit 0x8 feeds only the text of the always-formatted amount, through mask 0x108.
   */
  @Override
  public void setAlwaysVisibleAmount(final int alwaysVisibleAmount) {
    this.alwaysVisibleAmount = alwaysVisibleAmount;
    synchronized (this) {
      dirtyFlags |= 0x8L;
    }
    notifyChange();
    requestRebind();
  }

  /**
   * Bit 0x40 feeds row 2 and rowDivider1 through mask 0x140.
   */
  @Override
  public void setRow2Amount(int row2Amount) {
    this.row2Amount = row2Amount;
    synchronized (this) {
      dirtyFlags |= 0x40L;
    }
    notifyChange();
    requestRebind();
  }
}
