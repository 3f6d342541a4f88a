/*
 * Holds up to five optional route stops under the letters a through e, each a SinglePoint that may
 * be null. Gson maps the fields to the one-letter keys. The Parcelable pair, writeToParcel and
 * RoutePointCreator, passes the object between components by writing each stop behind a presence
 * flag and reading the stops back in the same a-to-e order. toArrayList flattens the non-null
 * stops into RoutePoints entries in that same order, filling in defaults for missing coordinates
 * or a missing address. Instances can be changed through setters and share no state with other
 * objects.
 */
package uz.mytaxi.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

@Keep
public final class RoutePoint implements Serializable , Parcelable {
    /**
     * Each point field is nullable, and null means the stop is absent: toArrayList skips it and
     * the parcel records a 0 flag for it.
     */
    @Expose
    @SerializedName("a")
    private SinglePoint pointA;
    @Expose
    @SerializedName("b")
    private SinglePoint pointB;
    @Expose
    @SerializedName("c")
    private SinglePoint pointC;
    @Expose
    @SerializedName("d")
    private SinglePoint pointD;
    @Expose
    @SerializedName("e")
    private SinglePoint pointE;

    /**
     * Mask 31 (binary 11111) sets all five bits, so the masked constructor nulls every point and
     * the result is an empty route.
     */
    public RoutePoint() {
        this(null, null, null, null, null, 31, null);
    }

    public RoutePoint(SinglePoint pointA, SinglePoint pointB, SinglePoint pointC, SinglePoint pointD, SinglePoint pointE) {
        this.pointA = pointA;
        this.pointB = pointB;
        this.pointC = pointC;
        this.pointD = pointD;
        this.pointE = pointE;
    }

    // Each set bit in mask replaces the matching point with null.
    public RoutePoint(SinglePoint pointA, SinglePoint pointB, SinglePoint pointC, SinglePoint pointD, SinglePoint pointE,
            int mask, DefaultConstructorMarker marker) {
        // The bit values map a=1, b=2, c=4, d=8 and e=16. For example, mask 5 nulls pointA and
        // pointC and keeps the passed pointB, pointD and pointE.
        this((mask & 1) != 0 ? null : pointA, (mask & 2) != 0 ? null : pointB, (mask & 4) != 0 ? null : pointC,
                (mask & 8) != 0 ? null : pointD, (mask & 16) != 0 ? null : pointE);
    }

    @Override
    public String toString() {
        // Each point is shown through SinglePoint.toString, which includes only the address, so
        // coordinates never appear in this string.
        return "RoutePoint(pointA=" + this.pointA + ", pointB=" + this.pointB + ", pointC=" + this.pointC +
                ", pointD=" + this.pointD + ", pointE=" + this.pointE + ')';
    }

    /**
     * Android's Parcelable machinery looks up this static CREATOR field to rebuild a RoutePoint
     * from a Parcel.
     */
    public static final Creator<RoutePoint> CREATOR = new RoutePointCreator();

    public final SinglePoint getPointA() {
        return this.pointA;
    }

    public final SinglePoint getPointB() {
        return this.pointB;
    }

    public final SinglePoint getPointC() {
        return this.pointC;
    }

    public final SinglePoint getPointD() {
        return this.pointD;
    }

    public final SinglePoint getPointE() {
        return this.pointE;
    }

    public final void setPointA(SinglePoint point) {
        this.pointA = point;
    }

    public final void setPointB(SinglePoint point) {
        this.pointB = point;
    }

    public final void setPointC(SinglePoint point) {
        this.pointC = point;
    }

    public final void setPointD(SinglePoint point) {
        this.pointD = point;
    }

    public final void setPointE(SinglePoint point) {
        this.pointE = point;
    }

    /**
     * Builds a new list on every call, adding one RoutePoints per non-null point in the fixed
     * order a, b, c, d, e. The list therefore holds zero to five entries, and each entry's key
     * letter tells which slot it came from.
     */
    public final ArrayList<RoutePoints> toArrayList() {
        ArrayList<RoutePoints> arrayList = new ArrayList<>();
        if (this.pointA != null) {
            // Within each block a missing lat or lon becomes 0.0 and a missing address becomes the
            // string "Empty". For example, pointA with lat 41.3, lon null and address null yields
            // RoutePoints("a", 41.3, 0.0, "Empty").
            double latitude;
            String key = "a";
            SinglePoint latPoint = this.pointA;
            Double lat = latPoint != null ? latPoint.getLat() : null;
            double longitude = 0.0d;
            if (lat != null) {
                latitude = lat.doubleValue();
            } else {
                latitude = 0.0d;
            }
            SinglePoint lonPoint = this.pointA;
            Double lon = lonPoint != null ? lonPoint.getLon() : null;
            if (lon != null) {
                longitude = lon.doubleValue();
            }
            SinglePoint addressPoint = this.pointA;
            String address = addressPoint != null ? addressPoint.getAddress() : null;
            arrayList.add(new RoutePoints(key, latitude, longitude, address != null ? address : "Empty"));
        }
        // Same conversion as for pointA, keyed "b". A change to the defaults has to be repeated in
        // all five blocks to keep the entries consistent.
        if (this.pointB != null) {
            double latitude;
            String key = "b";
            SinglePoint latPoint = this.pointB;
            Double lat = latPoint != null ? latPoint.getLat() : null;
            double longitude = 0.0d;
            if (lat != null) {
                latitude = lat.doubleValue();
            } else {
                latitude = 0.0d;
            }
            SinglePoint lonPoint = this.pointB;
            Double lon = lonPoint != null ? lonPoint.getLon() : null;
            if (lon != null) {
                longitude = lon.doubleValue();
            }
            SinglePoint addressPoint = this.pointB;
            String address = addressPoint != null ? addressPoint.getAddress() : null;
            arrayList.add(new RoutePoints(key, latitude, longitude, address != null ? address : "Empty"));
        }
        if (this.pointC != null) {
            double latitude;
            String key = "c";
            SinglePoint latPoint = this.pointC;
            Double lat = latPoint != null ? latPoint.getLat() : null;
            double longitude = 0.0d;
            if (lat != null) {
                latitude = lat.doubleValue();
            } else {
                latitude = 0.0d;
            }
            SinglePoint lonPoint = this.pointC;
            Double lon = lonPoint != null ? lonPoint.getLon() : null;
            if (lon != null) {
                longitude = lon.doubleValue();
            }
            SinglePoint addressPoint = this.pointC;
            String address = addressPoint != null ? addressPoint.getAddress() : null;
            arrayList.add(new RoutePoints(key, latitude, longitude, address != null ? address : "Empty"));
        }
        if (this.pointD != null) {
            double latitude;
            String key = "d";
            SinglePoint latPoint = this.pointD;
            Double lat = latPoint != null ? latPoint.getLat() : null;
            double longitude = 0.0d;
            if (lat != null) {
                latitude = lat.doubleValue();
            } else {
                latitude = 0.0d;
            }
            SinglePoint lonPoint = this.pointD;
            Double lon = lonPoint != null ? lonPoint.getLon() : null;
            if (lon != null) {
                longitude = lon.doubleValue();
            }
            SinglePoint addressPoint = this.pointD;
            String address = addressPoint != null ? addressPoint.getAddress() : null;
            arrayList.add(new RoutePoints(key, latitude, longitude, address != null ? address : "Empty"));
        }
        // This block reads lon through an if/else instead of a ternary, but it gives the same
        // result as the other four blocks.
        if (this.pointE != null) {
            double latitude;
            String key = "e";
            SinglePoint latPoint = this.pointE;
            Double lat = latPoint != null ? latPoint.getLat() : null;
            double longitude = 0.0d;
            if (lat != null) {
                latitude = lat.doubleValue();
            } else {
                latitude = 0.0d;
            }
            SinglePoint lonPoint = this.pointE;
            Double lon;
            if (lonPoint != null) {
                lon = lonPoint.getLon();
            } else {
                lon = null;
            }
            if (lon != null) {
                longitude = lon.doubleValue();
            }
            SinglePoint addressPoint = this.pointE;
            String address = addressPoint != null ? addressPoint.getAddress() : null;
            arrayList.add(new RoutePoints(key, latitude, longitude, address != null ? address : "Empty"));
        }
        return arrayList;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the contents carry no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int i) {
        // For each point from a to e, writes an int flag (0 absent, 1 present), followed by that
        // point's own fields when present. With only pointB set, the parcel holds 0, 1, B's data,
        // 0, 0, 0. RoutePointCreator reads in exactly this order, so reordering or adding a slot
        // here must be mirrored there.
        Intrinsics.checkNotNullParameter(out, "out");
        SinglePoint pointA = this.pointA;
        if (pointA == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            pointA.writeToParcel(out, i);
        }
        SinglePoint pointB = this.pointB;
        if (pointB == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            pointB.writeToParcel(out, i);
        }
        SinglePoint pointC = this.pointC;
        if (pointC == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            pointC.writeToParcel(out, i);
        }
        SinglePoint pointD = this.pointD;
        if (pointD == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            pointD.writeToParcel(out, i);
        }
        SinglePoint pointE = this.pointE;
        if (pointE == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            pointE.writeToParcel(out, i);
        }
    }

    public static final class RoutePointCreator implements Creator<RoutePoint> {
        @Override // android.os.Parcelable.Creator
        public final RoutePoint createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates constructor arguments left to right, so the five flags are read in
            // a-to-e order. Each flag is followed by a SinglePoint read only when it is nonzero,
            // and any nonzero value counts as present.
            return new RoutePoint(parcel.readInt() == 0 ? null : SinglePoint.CREATOR.createFromParcel(parcel), parcel.readInt() == 0 ? null : SinglePoint.CREATOR.createFromParcel(parcel), parcel.readInt() == 0 ? null : SinglePoint.CREATOR.createFromParcel(parcel), parcel.readInt() == 0 ? null : SinglePoint.CREATOR.createFromParcel(parcel), parcel.readInt() == 0 ? null : SinglePoint.CREATOR.createFromParcel(parcel));
        }

        @Override // android.os.Parcelable.Creator
        public final RoutePoint[] newArray(int i) {
            // Lets the framework allocate typed arrays; every slot starts out null.
            return new RoutePoint[i];
        }
    }
}
