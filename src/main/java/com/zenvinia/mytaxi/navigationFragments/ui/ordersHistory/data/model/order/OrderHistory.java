/*
 * Holds one order-history entry: id, from and to addresses, date, price, tariff id and icon,
 * cancel reason, status and a dateVisible flag. It is Parcelable, and writeToParcel and
 * OrderHistoryCreator use one fixed field order that also matches the constructor's parameters.
 * equals, hashCode and toString cover every field, including the three that can be reassigned.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.ordersHistory.data.model.order;

import android.os.Parcel;
import android.os.Parcelable;


import kotlin.jvm.internal.Intrinsics;

public final class OrderHistory implements Parcelable {

    public static final Parcelable.Creator<OrderHistory> CREATOR = new OrderHistoryCreator();
    public final String fromAddress;

    public final long id;
    public final String date;

    public final int orderPrice;

    public final int tariffId;

    public final String tariffIcon;

    /**
     * cancelReason, status and dateVisible can be reassigned after construction. Each feeds equals
     * and hashCode, so changing one while the object sits in a hashed collection changes its hash
     * there.
     */
    public String cancelReason;

    public String status;

    public final String toAddress;
    public boolean dateVisible;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OrderHistory)) {
            return false;
        }
        OrderHistory orderHistory = (OrderHistory) obj;
        if (this.id != orderHistory.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.fromAddress, orderHistory.fromAddress)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.toAddress, orderHistory.toAddress)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.date, orderHistory.date)) {
            return false;
        }
        if (this.orderPrice != orderHistory.orderPrice) {
            return false;
        }
        if (this.tariffId != orderHistory.tariffId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.tariffIcon, orderHistory.tariffIcon)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.cancelReason, orderHistory.cancelReason)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.status, orderHistory.status)) {
            return false;
        }
        if (this.dateVisible == orderHistory.dateVisible) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        long id = this.id;
        String fromAddress = this.fromAddress;
        // fromAddress, toAddress and cancelReason add 0 when null. For example, id 7 with a null
        // fromAddress gives (7 * 31 + 0) * 31 = 6727 before toAddress is added.
        int result = ((((int) ((id >>> 32) ^ id)) * 31) + (fromAddress == null ? 0 : fromAddress.hashCode())) * 31;
        String toAddress = this.toAddress;
        result = (result + (toAddress == null ? 0 : toAddress.hashCode())) * 31;
        // date, orderPrice and tariffId are mixed in one step. The two ints add their own value,
        // so orderPrice 1000 adds 1000 before the next multiply by 31.
        result = (((((result) + this.date.hashCode()) * 31 + this.orderPrice) * 31) + this.tariffId) * 31;
        result = ((result) + this.tariffIcon.hashCode()) * 31;
        String cancelReason = this.cancelReason;
        result = (result + (cancelReason != null ? cancelReason.hashCode() : 0)) * 31;
        result = ((result) + this.status.hashCode()) * 31;
        // true adds 1 and false adds 0, matching the int that carries dateVisible in the parcel.
        return result + (this.dateVisible ? 1 : 0);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("OrderHistory(id=");
        builder.append(this.id);
        builder.append(", fromAddress=");
        builder.append(this.fromAddress);
        builder.append(", toAddress=");
        builder.append(this.toAddress);
        builder.append(", date=");
        builder.append(this.date);
        builder.append(", orderPrice=");
        builder.append(this.orderPrice);
        builder.append(", tariffId=");
        builder.append(this.tariffId);
        builder.append(", tariffIcon=");
        builder.append(this.tariffIcon);
        builder.append(", cancelReason=");
        builder.append(this.cancelReason);
        builder.append(", status=");
        builder.append(this.status);
        builder.append(", dateVisible=");
        return builder.append(this.dateVisible).append(')').toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeLong(this.id);
        parcel.writeString(this.fromAddress);
        parcel.writeString(this.toAddress);
        parcel.writeString(this.date);
        parcel.writeInt(this.orderPrice);
        parcel.writeInt(this.tariffId);
        parcel.writeString(this.tariffIcon);
        parcel.writeString(this.cancelReason);
        parcel.writeString(this.status);
        // dateVisible is written as int 1 or 0, and createFromParcel treats any nonzero value as
        // true.
        parcel.writeInt(this.dateVisible ? 1 : 0);
    }

    public OrderHistory(long id, String fromAddress, String toAddress, String date, int orderPrice, int tariffId, String tariffIcon, String cancelReason, String status, boolean dateVisible) {
        // fromAddress, toAddress and cancelReason may be null; date, tariffIcon and status may
        // not.
        Intrinsics.checkNotNullParameter(date, "date");
        Intrinsics.checkNotNullParameter(tariffIcon, "tariffIcon");
        Intrinsics.checkNotNullParameter(status, "status");
        this.id = id;
        this.fromAddress = fromAddress;
        this.toAddress = toAddress;
        this.date = date;
        this.orderPrice = orderPrice;
        this.tariffId = tariffId;
        this.tariffIcon = tariffIcon;
        this.cancelReason = cancelReason;
        this.status = status;
        this.dateVisible = dateVisible;
    }

    public static final class OrderHistoryCreator implements Parcelable.Creator<OrderHistory> {
        @Override
        public OrderHistory createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates the arguments left to right, so the reads must follow writeToParcel's
            // order exactly. A null date, tariffIcon or status read from the parcel is rejected by
            // the constructor's null check.
            return new OrderHistory(parcel.readLong(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt() != 0);
        }

        @Override
        public OrderHistory[] newArray(int size) {
            return new OrderHistory[size];
        }
    }
}
