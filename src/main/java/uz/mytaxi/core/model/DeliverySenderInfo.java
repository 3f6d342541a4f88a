/*
 * Contact and address details for one side of a delivery: an optional id and eight optional
 * strings. Gson maps it from JSON, and it travels between Android components as a Parcelable.
 * DeliverySenderDetails holds two of these and embeds each one's parcel data inside its own. So
 * writeToParcel and CREATOR must write and read the same sequence: a flagged id, then the eight
 * strings in declaration order.
 */
package uz.mytaxi.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Keep
public final class DeliverySenderInfo implements Serializable, Parcelable {
    private final Integer id;
    @SerializedName("phone_number")
    private final String phoneNumber;
    /**
     * The JSON key name is stored as senderName, in the recipient block as well.
     */
    @SerializedName("name")
    private final String senderName;
    @SerializedName("address")
    private final String address;
    @SerializedName("entrance")
    private final String entrance;
    @SerializedName("apartment")
    private final String apartment;
    @SerializedName("floor")
    private final String floor;
    @SerializedName("door_intercom")
    private final String doorIntercom;
    @SerializedName("comment")
    private final String comment;

    public static final Creator<DeliverySenderInfo> CREATOR = new DeliverySenderInfoCreator();

    public DeliverySenderInfo() {
        // Mask 511 sets all nine bits, so every field is null.
        this(null, null, null, null, null, null, null, null, null, 511, null);
    }

    public DeliverySenderInfo(Integer id, String phoneNumber, String senderName, String address, String entrance, String apartment, String floor, String doorIntercom, String comment) {
        this.id = id;
        this.phoneNumber = phoneNumber;
        this.senderName = senderName;
        this.address = address;
        this.entrance = entrance;
        this.apartment = apartment;
        this.floor = floor;
        this.doorIntercom = doorIntercom;
        this.comment = comment;
    }

    /**
     * Bits 1 through 256 null the arguments in declaration order, from id through comment.
     */
    public DeliverySenderInfo(Integer id, String phoneNumber, String senderName, String address, String entrance, String apartment, String floor, String doorIntercom, String comment, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : id, (mask & 2) != 0 ? null : phoneNumber, (mask & 4) != 0 ? null : senderName, (mask & 8) != 0 ? null : address, (mask & 16) != 0 ? null : entrance, (mask & 32) != 0 ? null : apartment, (mask & 64) != 0 ? null : floor, (mask & 128) != 0 ? null : doorIntercom, (mask & 256) != 0 ? null : comment);
    }

    public final String getAddress() {
        return this.address;
    }

    public final String getApartment() {
        return this.apartment;
    }

    public final String getComment() {
        return this.comment;
    }

    public final String getDoorIntercom() {
        return this.doorIntercom;
    }

    public final String getEntrance() {
        return this.entrance;
    }

    public final String getFloor() {
        return this.floor;
    }

    public final Integer getId() {
        return this.id;
    }

    public final String getPhoneNumber() {
        return this.phoneNumber;
    }

    public final String getSenderName() {
        return this.senderName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int value;
        Intrinsics.checkNotNullParameter(parcel, "out");
        Integer id = this.id;
        // The id takes one int when null and two when present. A null id writes only the 0 from
        // the final writeInt, which serves as the null flag. An id of 42 writes 1 and then 42.
        if (id == null) {
            value = 0;
        } else {
            parcel.writeInt(1);
            value = id.intValue();
        }
        parcel.writeInt(value);
        // writeString accepts null, so the strings need no flag, and readString returns them as
        // null again.
        parcel.writeString(this.phoneNumber);
        parcel.writeString(this.senderName);
        parcel.writeString(this.address);
        parcel.writeString(this.entrance);
        parcel.writeString(this.apartment);
        parcel.writeString(this.floor);
        parcel.writeString(this.doorIntercom);
        parcel.writeString(this.comment);
    }

    public static final class DeliverySenderInfoCreator implements Parcelable.Creator<DeliverySenderInfo> {
        @Override
        public DeliverySenderInfo createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads the id flag first, and the id only when the flag is non-zero. It then reads
            // the eight strings in the order they were written, since arguments are evaluated left
            // to right.
            return new DeliverySenderInfo(parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public DeliverySenderInfo[] newArray(int size) {
            return new DeliverySenderInfo[size];
        }
    }
}
