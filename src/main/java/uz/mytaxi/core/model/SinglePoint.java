/*
 * A mutable latitude, longitude and address, each nullable, that Gson maps to the keys lat, lon
 * and address and that Android can pass in a Parcel. writeToParcel puts a presence flag before
 * each coordinate so that a null Double survives the round trip. SinglePointCreator reads the same
 * layout back.
 */
package uz.mytaxi.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

@Keep
public final class SinglePoint implements Serializable , Parcelable {
    @Expose
    @SerializedName("lat")
    private Double lat;
    @Expose
    @SerializedName("lon")
    private Double lon;
    @Expose
    @SerializedName("address")
    private String address;

    public SinglePoint( Double lat, Double lon, String address) {
        this.lat = lat;
        this.lon = lon;
        this.address = address;
    }

    @Override
    public String toString() {
        // Only the address appears here, so coordinates are left out of any log or debug text
        // built from this string.
        return "SinglePoint(address=" + this.address + ')';
    }

    public static final Creator<SinglePoint> CREATOR = new SinglePointCreator();

    public final String getAddress() {
        return this.address;
    }

    public final Double getLat() {
        return this.lat;
    }

    public final Double getLon() {
        return this.lon;
    }

    public final void setAddress(String address) {
        this.address = address;
    }

    public final void setLat(Double lat) {
        this.lat = lat;
    }

    public final void setLon(Double lon) {
        this.lon = lon;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int i) {
        // The layout is flag and double for lat, then flag and double for lon, then the address
        // string, which Parcel.writeString can carry as null. For lat 41.3 and lon null, the
        // parcel holds 1, 41.3, 0, then the address.
        Intrinsics.checkNotNullParameter(out, "out");
        Double lat = this.lat;
        if (lat == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeDouble(lat);
        }
        Double lon = this.lon;
        if (lon == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeDouble(lon);
        }
        out.writeString(this.address);
    }

    public static final class SinglePointCreator implements Creator<SinglePoint> {
        @Override // android.os.Parcelable.Creator
        public final SinglePoint createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // The reads run left to right to match the written order. A zero flag yields a null
            // coordinate and skips the double read.
            return new SinglePoint(parcel.readInt() == 0 ? null : Double.valueOf(parcel.readDouble()), parcel.readInt() == 0 ? null : Double.valueOf(parcel.readDouble()), parcel.readString());
        }

        @Override // android.os.Parcelable.Creator
        public final SinglePoint[] newArray(int i) {
            return new SinglePoint[i];
        }
    }
}
