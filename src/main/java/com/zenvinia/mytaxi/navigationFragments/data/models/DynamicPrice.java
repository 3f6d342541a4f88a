/*
 * Price quote holder that can pass between Android components both as a Serializable and as a
 * Parcelable. Its nine public fields are mutable except the tariffs reference. writeToParcel and
 * CREATOR.createFromParcel must handle them in exactly the same order, since a Parcel carries no
 * field names. The tariff list goes out with a presence flag, so a null list and an empty list
 * come back distinct, and the promocode is stored as a nested Parcelable.
 */
package com.zenvinia.mytaxi.navigationFragments.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenvinia.mytaxi.api.PredictionTariffsResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import uz.mytaxi.feature.promocode.model.Promocode;

import kotlin.jvm.internal.Intrinsics;

public final class DynamicPrice implements Serializable, Parcelable {
  public boolean isEnabled;
  public int price;
  public boolean isSurge;
  public int surgeValue;
  public boolean isFixed;
  public int minPrice;
  public int maxPrice;
  public final List<PredictionTariffsResult> tariffs;
  public Promocode promocode;

  public DynamicPrice(boolean isEnabled, int price, boolean isSurge, int surgeValue, boolean isFixed, int minPrice, int maxPrice, List<PredictionTariffsResult> tariffs, Promocode promocode) {
    this.isEnabled = isEnabled;
    this.price = price;
    this.isSurge = isSurge;
    this.surgeValue = surgeValue;
    this.isFixed = isFixed;
    this.minPrice = minPrice;
    this.maxPrice = maxPrice;
    this.tariffs = tariffs;
    this.promocode = promocode;
  }

  // Arguments whose bit is set in mask take their default value; maxPrice and tariffs always do.
  public DynamicPrice(boolean isEnabled, int price, boolean isSurge, int surgeValue, boolean isFixed, int minPrice, Promocode promocode, int mask) {
    // For example, the no-argument constructor's mask 511 has every bit from 1 through 256 set, so
    // each field becomes false, 0 or null.
    this((mask & 1) != 0 ? false : isEnabled, (mask & 2) != 0 ? 0 : price, (mask & 4) != 0 ? false : isSurge, (mask & 8) != 0 ? 0 : surgeValue, (mask & 16) != 0 ? false : isFixed, (mask & 32) != 0 ? 0 : minPrice, 0, null, (mask & 256) != 0 ? null : promocode);
  }

  @Override
  public int describeContents() {
    return 0;
  }


  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    Intrinsics.checkNotNullParameter(parcel, "out");
    // Booleans go out as the ints 1 or 0, and the reader treats any nonzero int as true.
    parcel.writeInt(this.isEnabled ? 1 : 0);
    parcel.writeInt(this.price);
    parcel.writeInt(this.isSurge ? 1 : 0);
    parcel.writeInt(this.surgeValue);
    parcel.writeInt(this.isFixed ? 1 : 0);
    parcel.writeInt(this.minPrice);
    parcel.writeInt(this.maxPrice);
    List<PredictionTariffsResult> tariffs = this.tariffs;
    // A leading 0 marks a null list. A 1 is followed by the size and then each tariff's own fields
    // with no class name, so the reader must call PredictionTariffsResult.CREATOR directly.
    if (tariffs == null) {
      parcel.writeInt(0);
    } else {
      parcel.writeInt(1);
      parcel.writeInt(tariffs.size());
      for (PredictionTariffsResult tariff : tariffs) {
        tariff.writeToParcel(parcel, flags);
      }
    }
    // writeParcelable records the class name before the contents, which is why the reader passes a
    // class loader.
    parcel.writeParcelable(this.promocode, flags);
  }

  public static final Parcelable.Creator<DynamicPrice> CREATOR = new Parcelable.Creator() {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
      Intrinsics.checkNotNullParameter(parcel, "parcel");
      boolean isEnabled = parcel.readInt() != 0;
      int price = parcel.readInt();
      boolean isSurge = parcel.readInt() != 0;
      int surgeValue = parcel.readInt();
      boolean isFixed = parcel.readInt() != 0;
      int minPrice = parcel.readInt();
      int maxPrice = parcel.readInt();
      // Stays null when the flag read next is 0, restoring a null list rather than an empty one.
      ArrayList tariffs = null;
      if (parcel.readInt() != 0) {
        int size = parcel.readInt();
        tariffs = new ArrayList(size);
        for (int index = 0; index != size; index++) {
          tariffs.add(PredictionTariffsResult.CREATOR.createFromParcel(parcel));
        }
      }
      return new DynamicPrice(isEnabled, price, isSurge, surgeValue, isFixed, minPrice, maxPrice, tariffs, (Promocode) parcel.readParcelable(DynamicPrice.class.getClassLoader()));
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
      return new DynamicPrice[size];
    }
  };

  public DynamicPrice() {
    this(false, 0, false, 0, false, 0, null, 511);
  }
}
