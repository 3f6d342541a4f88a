package com.zenvinia.mytaxi.api;

import android.os.Parcel;
import android.os.Parcelable;


import kotlin.jvm.internal.Intrinsics;

/**
 * Pairs an optional predicted price with an optional timestamp and can be parcelled between
 * Android components. The timestamp is written and read before the price, even though the
 * constructor takes the price first.
 */
public final class PredictionPriceHolder implements Parcelable {
    public static final Parcelable.Creator<PredictionPriceHolder> CREATOR = new PredictionPriceHolderCreator();
    public final Integer price;
    public final Long timestamp;

    /**
     * Both values start null.
     */
    public PredictionPriceHolder() {
        this(null, null);
    }

    public PredictionPriceHolder(Integer price, Long timestamp) {
        this.timestamp = timestamp;
        this.price = price;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * Each value is written as 0 when null, or as 1 followed by the value, with the timestamp
     * first. For example, price 1200 with no timestamp writes 0, 1, 1200.
     */
    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        Long timestamp = this.timestamp;
        if (timestamp == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeLong(timestamp.longValue());
        }
        Integer price = this.price;
        if (price == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(price);
        }
    }

    public static final class PredictionPriceHolderCreator implements Parcelable.Creator<PredictionPriceHolder> {
        @Override
        public final PredictionPriceHolder createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Read in the order written by writeToParcel: timestamp first, then price
            Long timestamp = parcel.readInt() == 0 ? null : Long.valueOf(parcel.readLong());
            // The price flag is read only after the timestamp's flag and any long value, so a
            // change to the write order must be mirrored here.
            Integer price = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
            return new PredictionPriceHolder(price, timestamp);
        }

        @Override
        public final PredictionPriceHolder[] newArray(int size) {
            return new PredictionPriceHolder[size];
        }
    }
}
