/*
 * Immutable door-to-door pricing for one tariff: whether the option is on, the tariff id and the
 * base price, passed between Android components as a Parcelable. The parcel order is enabled flag,
 * tariff id, base price, while the constructor takes base price, tariff id, enabled flag;
 * createFromParcel reads into locals first to bridge the two. equals and hashCode compare all
 * three fields.
 */
package com.zenvinia.mytaxi.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class DoorToDoorPrice implements Parcelable {
    public final boolean isDoorToDoorEnabled;
    public final long tariffId;
    public final int doorToDoorBasePrice;

    public static final Parcelable.Creator<DoorToDoorPrice> CREATOR = new DoorToDoorPriceCreator();

    public static final class DoorToDoorPriceCreator implements Parcelable.Creator<DoorToDoorPrice> {
        @Override
        public DoorToDoorPrice createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            boolean isDoorToDoorEnabled = parcel.readInt() != 0;
            long tariffId = parcel.readLong();
            int doorToDoorBasePrice = parcel.readInt();
            // The reads must stay in writeToParcel's order; only this call reorders the values to
            // fit the constructor.
            return new DoorToDoorPrice(doorToDoorBasePrice, tariffId, isDoorToDoorEnabled);
        }

        @Override
        public DoorToDoorPrice[] newArray(int size) {
            return new DoorToDoorPrice[size];
        }
    }

    public DoorToDoorPrice(int doorToDoorBasePrice, long tariffId, boolean isDoorToDoorEnabled) {
        this.isDoorToDoorEnabled = isDoorToDoorEnabled;
        this.tariffId = tariffId;
        this.doorToDoorBasePrice = doorToDoorBasePrice;
    }

    @Override
    public final String toString() {
        return "DoorToDoorPrice(isDoorToDoorEnabled=" + this.isDoorToDoorEnabled + ", tariffId=" + this.tariffId + ", doorToDoorBasePrice=" + this.doorToDoorBasePrice + ')';
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DoorToDoorPrice)) {
            return false;
        }
        DoorToDoorPrice doorToDoorPrice = (DoorToDoorPrice) other;
        if (this.isDoorToDoorEnabled != doorToDoorPrice.isDoorToDoorEnabled) {
            return false;
        }
        return this.tariffId == doorToDoorPrice.tariffId && this.doorToDoorBasePrice == doorToDoorPrice.doorToDoorBasePrice;
    }

    @Override
    public final int hashCode() {
        boolean enabled = this.isDoorToDoorEnabled;
        long tariffId = this.tariffId;
        // Folds the long id into an int by XORing its two halves. For enabled true, tariffId 7 and
        // price 5000: 1*31=31, 31+7=38, 38*31=1178, 1178+5000=6178.
        return ((((enabled ? 1 : 0) * 31) + ((int) (tariffId ^ (tariffId >>> 32)))) * 31) + this.doorToDoorBasePrice;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        // The boolean goes out as an int, 1 or 0, and the reader treats any nonzero value as true.
        parcel.writeInt(this.isDoorToDoorEnabled ? 1 : 0);
        parcel.writeLong(this.tariffId);
        parcel.writeInt(this.doorToDoorBasePrice);
    }
}
