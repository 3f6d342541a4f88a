/*
 * Holds a latitude and longitude pair as plain doubles and passes it between components as a
 * Parcelable, writing lat then lng and reading them back in the same order. equals and hashCode
 * both work from the exact bit patterns of the doubles, so the two agree.
 */
package uz.mytaxi.core.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class Position implements Parcelable {
    public double lat;
    public double lng;


    public static final class PositionCreator implements Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            return new Position(parcel.readDouble(), parcel.readDouble());
        }

        @Override
        public final Object[] newArray(int size) {
            return new Position[size];
        }
    }

    public static final Creator<Position> CREATOR = new PositionCreator();

    @Override
    public final String toString() {
        return "Position(lat=" + lat + ", lng=" + lng + ')';
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        out.writeDouble(lat);
        out.writeDouble(lng);
    }

    public Position(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof Position)) {
            return false;
        } else {
            Position position = (Position)o;
            // Double.compare treats NaN as equal to itself and 0.0 as different from -0.0, which
            // matches the doubleToLongBits values that hashCode uses.
            if (Double.compare(lat, ((Position) o).lat) != 0) {
                return false;
            } else {
                if (Double.compare(lng, position.lng) != 0) {
                    return false;
                }
                return true;
            }
        }
    }

    @Override
    public final int hashCode() {
        // Each double's 64 bits are folded to 32 by XOR of the high and low halves; the lat part
        // is multiplied by 31 and the lng part is added. Example: (0.0, 0.0) has all-zero bits and
        // hashes to 0.
        long bits = Double.doubleToLongBits(lat);
        long latHash = bits ^ bits >>> 32;
        final int seed = ((int) latHash) * 31;
        bits = Double.doubleToLongBits(lng);
        long lngHash = bits ^ bits >>> 32;
        return seed + (int)lngHash;
    }
}
