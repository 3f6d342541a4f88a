/*
 * Holds one order, read from JSON through Gson key names and carried between Android components as
 * a Parcelable. All fields are final except the public dateVis flag. writeToParcel and
 * ParcelCreator must keep the same field order. equals, hashCode and toString all cover the seven
 * fields, dateVis included.
 */
package uz.mytaxi.feature.corporate.data.models;

import android.os.Parcel;
import android.os.Parcelable;


import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class Order implements Parcelable {

    /**
     * Gson fills these fields from the snake_case JSON keys named in the annotations.
     */
    @SerializedName("client_name")
    private final String clientName;

    @SerializedName("client_phone")
    private final String clientPhone;

    @SerializedName("from_address")
    private final String fromAddress;

    @SerializedName("id")
    private final int id;

    @SerializedName("time")
    private final String time;

    @SerializedName("to_address")
    private final String toAddress;
    /**
     * The only mutable field, and the only one with no JSON key annotation.
     */
    public boolean dateVis;
    /**
     * Android looks up this public static field by name to rebuild an Order from a Parcel.
     */
    public static final Parcelable.Creator<Order> CREATOR = new ParcelCreator();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Order)) {
            return false;
        }
        Order order = (Order) other;
        // Fields are compared in declaration order; Intrinsics.areEqual treats two nulls as equal.
        if (!Intrinsics.areEqual(this.clientName, order.clientName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.clientPhone, order.clientPhone)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.fromAddress, order.fromAddress)) {
            return false;
        }
        if (this.id != order.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.time, order.time)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.toAddress, order.toAddress)) {
            return false;
        }
        // Two orders with the same data but a different dateVis are not equal.
        return this.dateVis == order.dateVis;
    }

    @Override
    public final int hashCode() {
        // A standard 31-multiplier chain over the fields in declaration order, with dateVis adding
        // 1 or 0 last. The String hashCode calls depend on the constructor's non-null checks.
        int hashCode = this.clientName.hashCode() * 31;
        int clientPhoneHash = ((hashCode) + this.clientPhone.hashCode()) * 31;
        int idHash = (((clientPhoneHash) + this.fromAddress.hashCode()) * 31 + this.id) * 31;
        return ((((idHash) + this.time.hashCode()) * 31) + this.toAddress.hashCode()) * 31 + (this.dateVis ? 1 : 0);
    }

    @Override
    public final String toString() {
        // Produces, for example, "Order(clientName=A, clientPhone=B, fromAddress=C, id=7, time=D,
        // toAddress=E, dateVis=false)".
        StringBuilder sb = new StringBuilder("Order(clientName=");
        sb.append(this.clientName);
        sb.append(", clientPhone=");
        sb.append(this.clientPhone);
        sb.append(", fromAddress=");
        sb.append(this.fromAddress);
        sb.append(", id=");
        sb.append(this.id);
        sb.append(", time=");
        sb.append(this.time);
        sb.append(", toAddress=");
        sb.append(this.toAddress);
        sb.append(", dateVis=");
        return sb.append(this.dateVis).append(')').toString();
    }

    @Override
    public final int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        // The write order must match the read order in ParcelCreator exactly, or values land in
        // the wrong fields.
        parcel.writeString(this.clientName);
        parcel.writeString(this.clientPhone);
        parcel.writeString(this.fromAddress);
        parcel.writeInt(this.id);
        parcel.writeString(this.time);
        parcel.writeString(this.toAddress);
        // dateVis is written as an int, 1 for true and 0 for false.
        parcel.writeInt(this.dateVis ? 1 : 0);
    }

    /**
     * The five strings must be non-null or the checks throw; id and dateVis are primitives and
     * need no check.
     */
    public Order(String clientName, String clientPhone, String fromAddress, int id, String time, String toAddress, boolean dateVis) {
        Intrinsics.checkNotNullParameter(clientName, "clientName");
        Intrinsics.checkNotNullParameter(clientPhone, "clientPhone");
        Intrinsics.checkNotNullParameter(fromAddress, "fromAddress");
        Intrinsics.checkNotNullParameter(time, "time");
        Intrinsics.checkNotNullParameter(toAddress, "toAddress");
        this.clientName = clientName;
        this.clientPhone = clientPhone;
        this.fromAddress = fromAddress;
        this.id = id;
        this.time = time;
        this.toAddress = toAddress;
        this.dateVis = dateVis;
    }

    public final String getClientName() {
        return this.clientName;
    }

    public final String getClientPhone() {
        return this.clientPhone;
    }

    public final String getFromAddress() {
        return this.fromAddress;
    }

    public final int getId() {
        return this.id;
    }

    /** The order's id, under the name the order detail screen reads it. */
    public final int getOrderId() {
        return this.id;
    }

    public final String getTime() {
        return this.time;
    }

    public final String getToAddress() {
        return this.toAddress;
    }

    public static final class ParcelCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates arguments left to right, so the reads follow the write order. Any
            // nonzero int restores dateVis as true.
            return new Order(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readInt() != 0);
        }

        @Override
        public final Object[] newArray(int size) {
            // Parcel uses this to allocate an Order array of the requested size.
            return new Order[size];
        }
    }
}
