/*
 * Pairs an address text, which may be null, with a required map Position and carries both across
 * Parcels. writeToParcel writes the position first and the address second, and PointCreator reads
 * them back in that order, so the two methods must change together.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.changeAddress.mapPick;

import android.os.Parcel;
import android.os.Parcelable;

import uz.mytaxi.core.model.Position;
import com.zenvinia.mytaxi.model.map.AbstractPosition;

import kotlin.jvm.internal.Intrinsics;

public final class Point implements Parcelable {

    public static final Parcelable.Creator<Point> CREATOR = new PointCreator();
    public String address;
    public Position position;

    @Override
    public int describeContents() {
        return 0;
    }

    public Point(String address, Position position) {
        // A null position throws from this check; address may be null.
        Intrinsics.checkNotNullParameter(position, "position");
        this.position = position;
        this.address = address;
    }

    /** The position-first form of the address search and favourites screens. */
    public Point(AbstractPosition position, String address) {
        // Copies latitude and longitude into a new Position; a null AbstractPosition fails on
        // getLat.
        this(address, new Position(position.getLat(), position.getLng()));
    }

    public Position getPosition() {
        return position;
    }

    public String getName() {
        return address;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeParcelable(this.position, flags);
        parcel.writeString(this.address);
    }

    public static final class PointCreator implements Parcelable.Creator<Point> {
        @Override
        public Point createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // The position is read into a local first because the parcel holds it first. Inlining
            // this read into the constructor call would read the string before it, since Java
            // evaluates arguments left to right.
            Position position = (Position) parcel.readParcelable(Point.class.getClassLoader());
            return new Point(parcel.readString(), position);
        }

        @Override
        public Point[] newArray(int size) {
            return new Point[size];
        }
    }
}
