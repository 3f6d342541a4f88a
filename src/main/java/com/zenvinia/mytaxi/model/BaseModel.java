/*
 * Base for stored models such as Cache, serializable by Java and parcelable by Android. Its parcel
 * holds a single int, 1, which createFromParcel reads and discards before returning a new empty
 * BaseModel.
 */
package com.zenvinia.mytaxi.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

@Keep
public class BaseModel implements Serializable, Parcelable {
    public static final Parcelable.Creator<BaseModel> CREATOR = new BaseModelCreator();

    public static final class BaseModelCreator implements Parcelable.Creator<BaseModel> {
        @Override
        public BaseModel createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Consumes the int written by writeToParcel so that any reads after it line up.
            parcel.readInt();
            return new BaseModel();
        }

        @Override
        public BaseModel[] newArray(int size) {
            return new BaseModel[size];
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeInt(1);
    }
}
