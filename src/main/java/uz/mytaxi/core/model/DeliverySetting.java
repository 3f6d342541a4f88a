/*
 * A delivery price setting with a non-null fields string, mapped from JSON and parcelled as an int
 * followed by a string.
 */
package uz.mytaxi.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

@Keep
public final class DeliverySetting implements Parcelable {
    /**
     * The JSON key door_to_door_price fills deliveryBasePrice.
     */
    @SerializedName("door_to_door_price")
    private final int deliveryBasePrice;
    @SerializedName("fields")
    private final String fields;

    public static final Creator<DeliverySetting> CREATOR = new DeliverySettingCreator();

    public DeliverySetting(int deliveryBasePrice, String fields) {
        // Rejects a null fields value; this check also runs when createFromParcel passes a null
        // string read back from the parcel.
        Intrinsics.checkNotNullParameter(fields, "fields");
        this.deliveryBasePrice = deliveryBasePrice;
        this.fields = fields;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final int getDeliveryBasePrice() {
        return this.deliveryBasePrice;
    }

    public final String getFields() {
        return this.fields;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeInt(this.deliveryBasePrice);
        parcel.writeString(this.fields);
    }

    public static final class DeliverySettingCreator implements Parcelable.Creator<DeliverySetting> {
        @Override
        public DeliverySetting createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads in the order writeToParcel wrote, the int and then the string.
            return new DeliverySetting(parcel.readInt(), parcel.readString());
        }

        @Override
        public DeliverySetting[] newArray(int size) {
            return new DeliverySetting[size];
        }
    }
}
