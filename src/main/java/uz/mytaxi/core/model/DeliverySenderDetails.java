/*
 * Delivery options with sender and recipient contact blocks, read from JSON by Gson and passed
 * between Android components as a Parcelable. writeToParcel and the nested creator encode each
 * field as an int presence flag followed by its value. Because of this, they must keep the same
 * field order: id, door-to-door flag, door-to-door price, contactless flag, sender info, recipient
 * info. The nested DeliverySenderInfo objects write and read their own part through their own
 * writeToParcel and CREATOR.
 */
package uz.mytaxi.core.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

@Keep
public final class DeliverySenderDetails implements Serializable, Parcelable {
    private final Integer id;
    /**
     * JSON key door_to_door. The field is a Boolean, so a missing key stays null rather than
     * false.
     */
    @SerializedName("door_to_door")
    private final Boolean doorToDoorEnabled;
    @SerializedName("door_to_door_price")
    private final Integer doorToDoorPrice;
    @SerializedName("contactless_delivery")
    private final Boolean isContactlessDelivery;
    @SerializedName("sender_info")
    private final DeliverySenderInfo senderInfo;
    @SerializedName("recipient_info")
    private final DeliverySenderInfo receiverInfo;

    /**
     * Parcelable needs this static CREATOR; the Android framework uses it to rebuild instances
     * from a parcel.
     */
    public static final Creator<DeliverySenderDetails> CREATOR = new DeliverySenderDetailsCreator();

    public DeliverySenderDetails() {
        // Mask 63 sets all six bits, so every field is null; this gives a no-argument constructor.
        this(null, null, null, null, null, null, 63, null);
    }

    public DeliverySenderDetails(Integer id, Boolean doorToDoorEnabled, Integer doorToDoorPrice, Boolean isContactlessDelivery, DeliverySenderInfo senderInfo, DeliverySenderInfo receiverInfo) {
        this.id = id;
        this.doorToDoorEnabled = doorToDoorEnabled;
        this.doorToDoorPrice = doorToDoorPrice;
        this.isContactlessDelivery = isContactlessDelivery;
        this.senderInfo = senderInfo;
        this.receiverInfo = receiverInfo;
    }

    /**
     * Each set bit of mask nulls one argument in declaration order: 1 for id, 2 for
     * doorToDoorEnabled, 4 for doorToDoorPrice, 8 for isContactlessDelivery, 16 for senderInfo and
     * 32 for receiverInfo. The marker is unused.
     */
    public DeliverySenderDetails(Integer id, Boolean doorToDoorEnabled, Integer doorToDoorPrice, Boolean isContactlessDelivery, DeliverySenderInfo senderInfo, DeliverySenderInfo receiverInfo, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : id, (mask & 2) != 0 ? null : doorToDoorEnabled, (mask & 4) != 0 ? null : doorToDoorPrice, (mask & 8) != 0 ? null : isContactlessDelivery, (mask & 16) != 0 ? null : senderInfo, (mask & 32) != 0 ? null : receiverInfo);
    }

    public final Boolean getDoorToDoorEnabled() {
        return this.doorToDoorEnabled;
    }

    public final Integer getDoorToDoorPrice() {
        return this.doorToDoorPrice;
    }

    public final Integer getId() {
        return this.id;
    }

    public final DeliverySenderInfo getReceiverInfo() {
        return this.receiverInfo;
    }

    public final DeliverySenderInfo getSenderInfo() {
        return this.senderInfo;
    }

    public final Boolean isContactlessDelivery() {
        return this.isContactlessDelivery;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The name "out" appears only in the exception message when parcel is null.
        Intrinsics.checkNotNullParameter(parcel, "out");
        Integer id = this.id;
        // Each field is written as a presence flag, 0 for null and 1 for present, followed by the
        // value when present. With id 5 and doorToDoorEnabled null, the parcel starts 1, 5, 0.
        if (id == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(id);
        }
        Boolean doorToDoorEnabled = this.doorToDoorEnabled;
        if (doorToDoorEnabled == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            // Booleans are written as ints, 1 for true and 0 for false.
            parcel.writeInt(doorToDoorEnabled.booleanValue() ? 1 : 0);
        }
        Integer doorToDoorPrice = this.doorToDoorPrice;
        if (doorToDoorPrice == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(doorToDoorPrice);
        }
        Boolean isContactlessDelivery = this.isContactlessDelivery;
        if (isContactlessDelivery == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(isContactlessDelivery.booleanValue() ? 1 : 0);
        }
        DeliverySenderInfo senderInfo = this.senderInfo;
        if (senderInfo == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            // The nested object appends its own fields right after the flag. The reader must read
            // exactly that many values to stay aligned with the fields that follow.
            senderInfo.writeToParcel(parcel, flags);
        }
        DeliverySenderInfo receiverInfo = this.receiverInfo;
        if (receiverInfo == null) {
            parcel.writeInt(0);
            return;
        }
        parcel.writeInt(1);
        receiverInfo.writeToParcel(parcel, flags);
    }

    public static final class DeliverySenderDetailsCreator implements Parcelable.Creator<DeliverySenderDetails> {
        @Override
        public DeliverySenderDetails createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates the arguments left to right. Each ternary reads its flag, then reads
            // the value only when the flag is non-zero, which matches the order writeToParcel
            // uses. A flag of 0 reads nothing more and gives null.
            return new DeliverySenderDetails(parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()), parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0), parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()), parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0), parcel.readInt() == 0 ? null : DeliverySenderInfo.CREATOR.createFromParcel(parcel), parcel.readInt() == 0 ? null : DeliverySenderInfo.CREATOR.createFromParcel(parcel));
        }

        @Override
        public DeliverySenderDetails[] newArray(int size) {
            // Creates an empty array of the requested size, filled with nulls, as
            // Parcelable.Creator requires.
            return new DeliverySenderDetails[size];
        }
    }
}
