/*
 * Holds the details of one past order: its id, start and finish times, tariff name, a list of stop
 * points, and the car, driver, details and promo objects taken from OrderDetailDTO, plus an
 * optional Integer named minimal. equals, hashCode and toString walk the fields in the same order.
 * Only the nested Point is Parcelable. It stores each stop's Type, address name and Position, and
 * Type labels stops from the start through B to E and on to the end.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.ordersHistory.data.model.detail;

import android.os.Parcel;
import android.os.Parcelable;


import com.zenvinia.mytaxi.model.order.OrderDetailDTO;

import java.util.ArrayList;
import java.util.List;

import uz.mytaxi.core.model.Position;

import kotlin.jvm.internal.Intrinsics;

public final class OrderDetail {

    public final long id;
    public final OrderDetailDTO.Order.Car car;
    public final OrderDetailDTO.Order.Driver driver;
    public final OrderDetailDTO.Order.Details details;
    public final String orderFinishedTime;
    public final String orderStartedTime;
    public final OrderDetailDTO.Order.Promo promo;
    public final Integer minimal;
    /**
     * The list is stored exactly as passed to the constructor. Later changes to that list
     * therefore show through here and alter equals and hashCode.
     */
    public final List<Point> stopPoints;
    public final String tariffName;

    public static final class Point implements Parcelable {
        public static final Parcelable.Creator<Point> CREATOR = new PointCreator();
        public final String addressName;
        public final Position position;
        /**
         * type is the only mutable field of Point and takes part in equals and hashCode, so
         * reassigning it changes the point's hash.
         */
        public Type type;

        public static final class PointCreator implements Parcelable.Creator<Point> {
            @Override
            public Point createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Reads in write order: the type's name, then the address, then the position.
                // Type.valueOf throws IllegalArgumentException for a name not in the enum, so
                // renaming a constant makes parcels carrying the old name unreadable.
                return new Point(Type.valueOf(parcel.readString()), parcel.readString(), (Position) parcel.readParcelable(Point.class.getClassLoader()));
            }

            @Override
            public Point[] newArray(int size) {
                return new Point[size];
            }
        }

        public Point(Type type, String addressName, Position position) {
            Intrinsics.checkNotNullParameter(type, "type");
            Intrinsics.checkNotNullParameter(position, "position");
            this.type = type;
            this.addressName = addressName;
            this.position = position;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Point)) {
                return false;
            }
            Point point = (Point) obj;
            if (this.type != point.type) {
                return false;
            }
            if (!Intrinsics.areEqual(this.addressName, point.addressName)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.position, point.position)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            String addressName = this.addressName;
            // addressName is the only field here allowed to be null, and it then adds 0. For
            // example, a null addressName gives type.hashCode() * 961 plus position.hashCode().
            int hashCode = ((this.type.hashCode() * 31) + (addressName == null ? 0 : addressName.hashCode())) * 31;
            return this.position.hashCode() + hashCode;
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder("Point(type=");
            builder.append(this.type);
            builder.append(", addressName=");
            builder.append(this.addressName);
            builder.append(", position=");
            builder.append(this.position);
            builder.append(')');
            return builder.toString();
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            Intrinsics.checkNotNullParameter(parcel, "out");
            // Storing the enum by name rather than by ordinal keeps parcels readable if the Type
            // constants are reordered.
            parcel.writeString(this.type.name());
            parcel.writeString(this.addressName);
            parcel.writeParcelable(this.position, flags);
        }
    }

    public enum Type {
        POINT_START,
        POINT_B,
        POINT_C,
        POINT_D,
        POINT_E,
        POINT_END
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OrderDetail)) {
            return false;
        }
        OrderDetail orderDetail = (OrderDetail) obj;
        // Fields are compared in the same order that hashCode mixes them. areEqual treats two
        // nulls as equal, so the nullable car, driver, promo and minimal need no guard.
        if (this.id != orderDetail.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.orderStartedTime, orderDetail.orderStartedTime)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.orderFinishedTime, orderDetail.orderFinishedTime)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.tariffName, orderDetail.tariffName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.stopPoints, orderDetail.stopPoints)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.car, orderDetail.car)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.driver, orderDetail.driver)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.details, orderDetail.details)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.promo, orderDetail.promo)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.minimal, orderDetail.minimal)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        long id = this.id;
        // The long id is folded into an int by XORing its high and low halves. For example, id 5
        // gives 5, and id 4294967297 (high half 1, low half 1) gives 0. The three strings need no
        // null test because the constructor rejects null for them.
        int stringsHash = ((((int) ((id >>> 32) ^ id)) * 31) + this.orderStartedTime.hashCode()) * 31;
        stringsHash = (stringsHash + this.orderFinishedTime.hashCode()) * 31;
        stringsHash = (stringsHash + this.tariffName.hashCode()) * 31;
        // List.hashCode combines each Point's hash in list order, so the same stops in a different
        // order give a different hash.
        int result = (this.stopPoints.hashCode() + stringsHash) * 31;
        OrderDetailDTO.Order.Car car = this.car;
        // car, driver, promo and minimal may be null and then add 0. details is non-null because
        // the constructor checks it.
        result = (result + (car == null ? 0 : car.hashCode())) * 31;
        OrderDetailDTO.Order.Driver driver = this.driver;
        result = (result + (driver == null ? 0 : driver.hashCode())) * 31;
        result = (this.details.hashCode() + result) * 31;
        OrderDetailDTO.Order.Promo promo = this.promo;
        result = (result + (promo == null ? 0 : promo.hashCode())) * 31;
        Integer minimal = this.minimal;
        return result + (minimal != null ? minimal.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("OrderDetail(id=");
        builder.append(this.id);
        builder.append(", orderStartedTime=");
        builder.append(this.orderStartedTime);
        builder.append(", orderFinishedTime=");
        builder.append(this.orderFinishedTime);
        builder.append(", tariffName=");
        builder.append(this.tariffName);
        builder.append(", stopPoints=");
        builder.append(this.stopPoints);
        builder.append(", car=");
        builder.append(this.car);
        builder.append(", driver=");
        builder.append(this.driver);
        builder.append(", details=");
        builder.append(this.details);
        builder.append(", promo=");
        builder.append(this.promo);
        builder.append(", minimal=");
        builder.append(this.minimal);
        builder.append(')');
        return builder.toString();
    }

    public OrderDetail(long id, String orderStartedTime, String orderFinishedTime, String tariffName, ArrayList<Point> stopPoints, OrderDetailDTO.Order.Car car, OrderDetailDTO.Order.Driver driver, OrderDetailDTO.Order.Details details, OrderDetailDTO.Order.Promo promo, Integer minimal) {
        // Only the three strings and details are checked. stopPoints, car, driver, promo and
        // minimal are stored without a null check.
        Intrinsics.checkNotNullParameter(orderStartedTime, "orderStartedTime");
        Intrinsics.checkNotNullParameter(orderFinishedTime, "orderFinishedTime");
        Intrinsics.checkNotNullParameter(tariffName, "tariffName");
        Intrinsics.checkNotNullParameter(details, "details");
        this.id = id;
        this.orderStartedTime = orderStartedTime;
        this.orderFinishedTime = orderFinishedTime;
        this.tariffName = tariffName;
        this.stopPoints = stopPoints;
        this.car = car;
        this.driver = driver;
        this.details = details;
        this.promo = promo;
        this.minimal = minimal;
    }
}
