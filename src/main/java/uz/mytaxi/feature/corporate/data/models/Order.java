package uz.mytaxi.feature.corporate.data.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.d_2;

import androidx.activity.m_2;

import com.google.gson.annotations.SerializedName;

import runtime.Intrinsics;

/**
 * dateVis is the only mutable field and has no SerializedName, so Gson uses its field name. It
 * still counts in equals, hashCode and the parcel.
 */
public final class Order implements Parcelable {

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
    public boolean dateVis;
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
        if (!Intrinsics.c(this.clientName, order.clientName)) {
            return false;
        }
        if (!Intrinsics.c(this.clientPhone, order.clientPhone)) {
            return false;
        }
        if (!Intrinsics.c(this.fromAddress, order.fromAddress)) {
            return false;
        }
        if (this.id != order.id) {
            return false;
        }
        if (!Intrinsics.c(this.time, order.time)) {
            return false;
        }
        if (!Intrinsics.c(this.toAddress, order.toAddress)) {
            return false;
        }
        return this.dateVis == order.dateVis;
    }

    @Override
    public final int hashCode() {
        // Built from the same seven fields that equals compares, so equal orders give equal
        // hashes. Changing dateVis changes both results.
        int hashCode = this.clientName.hashCode() * 31;
        int clientPhoneHash = m_2.c(this.clientPhone, hashCode, 31);
        int idHash = (m_2.c(this.fromAddress, clientPhoneHash, 31) + this.id) * 31;
        return m_2.c(this.toAddress, m_2.c(this.time, idHash, 31), 31) + (this.dateVis ? 1 : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = d_2.j("Order(clientName=");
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
        return d_2.h(sb, this.dateVis, ')');
    }

    @Override
    public final int describeContents() {
        // 0 because only strings and ints are written, with no file descriptors.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.h("out", parcel);
        // The write order must match the read order in ParcelCreator exactly: three strings, id,
        // two strings, dateVis. Reordering either side scrambles fields.
        parcel.writeString(this.clientName);
        parcel.writeString(this.clientPhone);
        parcel.writeString(this.fromAddress);
        parcel.writeInt(this.id);
        parcel.writeString(this.time);
        parcel.writeString(this.toAddress);
        // The boolean travels as 1 or 0 and is read back as != 0, so any nonzero int means true.
        parcel.writeInt(this.dateVis ? 1 : 0);
    }

    public Order(String clientName, String clientPhone, String fromAddress, int id, String time, String toAddress, boolean dateVis) {
        Intrinsics.h("clientName", clientName);
        Intrinsics.h("clientPhone", clientPhone);
        Intrinsics.h("fromAddress", fromAddress);
        Intrinsics.h("time", time);
        Intrinsics.h("toAddress", toAddress);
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

    public final String getTime() {
        return this.time;
    }

    public final String getToAddress() {
        return this.toAddress;
    }

    public static final class ParcelCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.h("parcel", parcel);
            // Relies on Java evaluating arguments left to right, so each read lines up with the
            // matching write in writeToParcel.
            return new Order(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readInt() != 0);
        }

        @Override
        public final Object[] newArray(int size) {
            return new Order[size];
        }
    }
}
