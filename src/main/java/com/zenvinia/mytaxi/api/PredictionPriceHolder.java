package com.zenvinia.mytaxi.api;

import android.os.Parcel;
import android.os.Parcelable;


import kotlin.jvm.internal.Intrinsics;

public final class PredictionPriceHolder implements Parcelable {
    public static final Parcelable.Creator<PredictionPriceHolder> CREATOR = new PredictionPriceHolderCreator();
    public final Integer price;
    public final Long timestamp;

    public PredictionPriceHolder() {
        this(null, null);
    }

    /**
     * Takes price first, but the parcel stores timestamp first.
     */
    public PredictionPriceHolder(Integer num, Long l) {
        this.timestamp = l;
        this.price = num;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * Each field is written as a 0 for null or a 1 followed by its value, timestamp before price.
     * createFromParcel must read in the same order.
     */
    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        Long l = this.timestamp;
        if (l == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeLong(l.longValue());
        }
        Integer num = this.price;
        if (num == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(num);
        }
    }

    public static final class PredictionPriceHolderCreator implements Parcelable.Creator<PredictionPriceHolder> {
        @Override
        public final PredictionPriceHolder createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Read in the order written by writeToParcel: timestamp first, then price
            Long l = parcel.readInt() == 0 ? null : Long.valueOf(parcel.readLong());
            Integer num = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
            // Arguments are swapped back into constructor order: price, then timestamp.
            return new PredictionPriceHolder(num, l);
        }

        @Override
        public final PredictionPriceHolder[] newArray(int i) {
            return new PredictionPriceHolder[i];
        }
    }
}
