/*
 * Holds optional integer amounts for a fixed-price fare, read from JSON by Gson under the
 * snake_case keys and passed between Android components as a Parcelable or Serializable.
 * writeToParcel writes each field as a presence flag followed by its value, and the Parcel
 * constructor, reached through CREATOR, reads them back. Both must walk the five fields in the
 * same order, id first and doorToDoorPrice last.
 */
package uz.mytaxi.core.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class FixedPrice(
    val id: Int? = null,
    @SerializedName("cashback_amount")
    val cashbackValue: Int? = null,
    @SerializedName("promo_code_amount")
    val promoCodeValue: Int? = null,
    @SerializedName("air_conditioner_amount")
    val airConditionerCost: Int? = null,
    @SerializedName("door_to_door_price")
    var doorToDoorPrice: Int? = null,
) : Serializable, Parcelable {
    // Each nullable value is stored as a presence flag (0 or 1) followed by the value itself
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt()
    ) {
    }

    /**
     * Each field writes either 0, or 1 and then its value; for example id = 5 with all others null
     * gives the ints 1, 5, 0, 0, 0, 0, which the constructor reads back the same way, so a new
     * field must sit at the same position in both.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val id = this.id
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        val cashbackValue = this.cashbackValue
        if (cashbackValue == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(cashbackValue)
        }
        val promoCodeValue = this.promoCodeValue
        if (promoCodeValue == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(promoCodeValue)
        }
        val airConditionerCost = this.airConditionerCost
        if (airConditionerCost == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(airConditionerCost)
        }
        // doorToDoorPrice is a var, so it is copied into a local first; a smart cast to Int does
        // not apply to the mutable property itself.
        val doorToDoorPrice = this.doorToDoorPrice
        if (doorToDoorPrice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(doorToDoorPrice)
        }
    }

    /**
     * Zero means no field is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds the factory through a static field named CREATOR, so this companion must keep
     * that name.
     */
    companion object CREATOR : Parcelable.Creator<FixedPrice> {
        override fun createFromParcel(parcel: Parcel): FixedPrice {
            return FixedPrice(parcel)
        }

        override fun newArray(size: Int): Array<FixedPrice?> {
            return arrayOfNulls(size)
        }
    }

}
