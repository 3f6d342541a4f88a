/*
 * Tariff is a tariff record that Gson fills from JSON using the serialized names and that Android
 * passes between components as a Parcelable. writeToParcel writes the fields in one fixed order,
 * and TariffCreator.createFromParcel reads them back in that same order as positional constructor
 * arguments. Nullable numbers, lists and nested objects are preceded by an int flag of 1 or 0, and
 * lists also by their size. Child tariffs in tariffs go through the same creator recursively, so a
 * new field must be added at the same position in both methods.
 */
package uz.mytaxi.core.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops code shrinking from removing or renaming the fields that Gson fills by reflection.
 */
@Keep
data class Tariff(
    @SerializedName("id")
    var id: Long? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("description")
    var description: String? = null,
    @SerializedName("extra_description")
    var extraDescription: String? = null,
    @SerializedName("car_image")
    var carImage: String? = null,
    @SerializedName("pin_default")
    var pinDefault: String? = null,
    @SerializedName("pin_busy")
    var pinBusy: String? = null,
    @SerializedName("state")
    var state: String? = null,
    @SerializedName("payment_type_ids")
    var paymentTypeIds: List<Int>? = null,
    @SerializedName("popup")
    val popup: Popup? = null,
    @SerializedName("url")
    var url: String? = null,
    @SerializedName("alias")
    var alias: String? = null,
    @SerializedName("eta")
    var eta: Int? = null,
    @SerializedName("base_fare")
    var baseFare: Float = 0f,
    @SerializedName("is_surge_price")
    var isSurgePrice: Boolean = false,
    @SerializedName("surge_price")
    var surgePrice: Int = 0,
    @SerializedName("sort")
    var sort: Int = 0,
    @SerializedName("total_price")
    var totalPrice: Float = 0f,
    @SerializedName("conditioner_enabled_by_default")
    var isConditionerEnabledByDefault: Boolean = false,
    @SerializedName("conditioner_enabled")
    var isConditionerEnabled: Boolean = false,
    @SerializedName("delivery_settings")
    var deliverySetting: DeliverySetting? = null,
    var categoryTariff: Boolean = false,
    var category: Boolean = false,
    var categoryName: String? = null,
    var tariffs: ArrayList<Tariff>? = null
) : Parcelable {
    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which the Android Parcelable framework looks
         * up by name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Tariff> = TariffCreator()
    }

    // Zero means the parcel carries no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        dest: Parcel, flags: Int
    ) {
        // The presence flag lets the reader tell null from a value: id 42 writes 1 then 42, and a
        // null id writes only 0.
        id?.let {
            dest.writeInt(1)
            dest.writeLong(it)
        } ?: dest.writeInt(0)
        // Parcel.writeString accepts null and readString returns it, so strings need no presence
        // flag.
        dest.writeString(this.name)
        dest.writeString(this.description)
        dest.writeString(this.extraDescription)
        dest.writeString(this.carImage)
        dest.writeString(this.pinDefault)
        dest.writeString(this.pinBusy)
        dest.writeString(this.state)
        // A list writes a flag, then a count, then each element, so [1, 3] becomes 1, 2, 1, 3.
        paymentTypeIds?.let {
            dest.writeInt(1)
            dest.writeInt(it.size)
            it.forEach { value -> dest.writeInt(value) }
        } ?: dest.writeInt(0)
        // After the flag, Popup writes its own fields inline, and Popup.CREATOR reads them back at
        // the same point.
        popup?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        dest.writeString(this.url)
        dest.writeString(this.alias)
        eta?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)
        dest.writeFloat(this.baseFare)
        // Booleans are stored as ints, and the reader treats any nonzero value as true.
        dest.writeInt(if (isSurgePrice) 1 else 0)
        dest.writeInt(this.surgePrice)
        dest.writeInt(this.sort)
        dest.writeFloat(this.totalPrice)
        dest.writeInt(if (isConditionerEnabledByDefault) 1 else 0)
        dest.writeInt(if (isConditionerEnabled) 1 else 0)
        deliverySetting?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        dest.writeInt(if (categoryTariff) 1 else 0)
        dest.writeInt(if (category) 1 else 0)
        dest.writeString(this.categoryName)
        // Each child tariff writes its full layout, including its own children, so nesting of any
        // depth keeps the same format.
        tariffs?.let {
            dest.writeInt(1)
            dest.writeInt(it.size)
            it.forEach { item -> item.writeToParcel(dest, flags) }
        } ?: dest.writeInt(0)
    }

    class TariffCreator : Parcelable.Creator<Tariff> {
        override fun createFromParcel(source: Parcel): Tariff {
            // Every argument consumes the next value from the parcel, so a read out of order
            // shifts all later fields and corrupts the object.
            return Tariff(
                if (source.readInt() == 0) null else source.readLong(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                if (source.readInt() == 0) null else {
                    // The size is read only after a nonzero flag, matching the write side, and it
                    // presizes the list.
                    val size = source.readInt()
                    ArrayList<Int>(size).apply {
                        repeat(size) {
                            add(source.readInt())
                        }
                    }
                },
                if (source.readInt() == 0) null else Popup.CREATOR.createFromParcel(source),
                source.readString(),
                source.readString(),
                if (source.readInt() == 0) null else source.readInt(),
                source.readFloat(),
                source.readInt() != 0,
                source.readInt(),
                source.readInt(),
                source.readFloat(),
                source.readInt() != 0,
                source.readInt() != 0,
                if (source.readInt() == 0) null else DeliverySetting.CREATOR.createFromParcel(source),
                source.readInt() != 0,
                source.readInt() != 0,
                source.readString(),
                if (source.readInt() == 0) null else {
                    val size = source.readInt()
                    ArrayList<Tariff>(size).apply {
                        repeat(size) {
                            // Children are rebuilt recursively through the same creator that reads
                            // this tariff.
                            add(Tariff.CREATOR.createFromParcel(source))
                        }
                    }
                }
            )

        }

        /**
         * The framework calls newArray when unparceling arrays of tariffs; the slots start as
         * null.
         */
        override fun newArray(size: Int): Array<Tariff?> {
            return arrayOfNulls(size)
        }

    }
}
