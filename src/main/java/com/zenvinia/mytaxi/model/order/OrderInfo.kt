/*
 * OrderInfo gathers the details of an order: a tariff, up to five points, payment, promo code,
 * predicted price and distance, options and several cost figures. Its Parcelable support is
 * written by hand. writeToParcel emits every field in a fixed order, and the secondary constructor
 * reads them back in that same order, so the two must always change together. Nullable Int, Long
 * and Point values carry a leading flag int, Booleans travel as ints, and Strings and Parcelables
 * are written directly. The CREATOR companion is how Android rebuilds an OrderInfo from a Parcel.
 */
package com.zenvinia.mytaxi.model.order

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.changeAddress.mapPick.Point
import uz.mytaxi.core.model.DeliverySenderDetails
import uz.mytaxi.core.model.FixedPrice
import uz.mytaxi.core.model.Payment
import uz.mytaxi.core.model.RoutePoint
import uz.mytaxi.core.model.Tariff

@Keep
data class OrderInfo(
    var tariff: Tariff? = null,
    var tariffId: Long? = null,
    var pointA: Point? = null,
    var pointB: Point? = null,
    var pointC: Point? = null,
    var pointD: Point? = null,
    var pointE: Point? = null,
    var tariffPinImage: String? = null,
    var comment: String? = null,
    var payment: Payment? = null,
    var promocode: String? = null,
    var predictedPrice: Int? = null,
    var predictedDistance: Int? = null,
    var useBonus: Boolean = false,
    var airConditionerOn: Boolean = false,
    var isFixedPrice: Boolean = false,
    var fixedClientCost: Int? = null,
    var priceServiceCost: Int? = null,
    var doorToDoorPrice: Int? = null,
    var cashBackValue: Int? = null,
    var promoCodeValue: Int? = null,
    var airConditionerCost: Int? = null,
    var fixedPrice: FixedPrice? = null,
    var routePoint: RoutePoint? = null,
    var deliveryDetails: DeliverySenderDetails? = null
) : Parcelable {
    /**
     * Each argument consumes parcel data in the exact sequence writeToParcel produced. For a
     * flagged field, a 0 flag yields null and nothing more is read; otherwise the value follows.
     * For example, a null predictedPrice was written as a single 0, so the next readInt already
     * belongs to predictedDistance's flag. Booleans come back true for any non-zero int. The
     * Parcelables are loaded with this class's class loader.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(OrderInfo::class.java.classLoader),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else Point.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else Point.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else Point.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else Point.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else Point.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(OrderInfo::class.java.classLoader),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readParcelable(OrderInfo::class.java.classLoader),
        parcel.readParcelable(OrderInfo::class.java.classLoader),
        parcel.readParcelable(OrderInfo::class.java.classLoader)) {
    }

    /**
     * Adding, removing or reordering a write here without the same change in the parcel
     * constructor shifts every later read and corrupts the rebuilt object.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(tariff, flags)
        // A 1 flag followed by the value. The let always runs because the null case is already
        // taken by the first branch.
        if (tariffId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            tariffId?.let { parcel.writeLong(it) }
        }
        if (pointA == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The Point is written inline without its class name, which is why the constructor
            // rebuilds it through Point.CREATOR rather than readParcelable.
            pointA?.writeToParcel(parcel, flags)
        }
        if (pointB == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            pointB?.writeToParcel(parcel, flags)
        }
        if (pointC == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            pointC?.writeToParcel(parcel, flags)
        }
        if (pointD == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            pointD?.writeToParcel(parcel, flags)
        }
        if (pointE == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            pointE?.writeToParcel(parcel, flags)
        }
        // writeString accepts null and readString returns it, so Strings need no separate flag.
        parcel.writeString(tariffPinImage)
        parcel.writeString(comment)
        // writeParcelable records a null itself, so tariff, payment and the last three objects
        // need no flag.
        parcel.writeParcelable(payment, flags)
        parcel.writeString(promocode)
        if (predictedPrice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            predictedPrice?.let { parcel.writeInt(it) }
        }
        if (predictedDistance == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            predictedDistance?.let { parcel.writeInt(it) }
        }
        // The three Booleans are stored as 1 for true and 0 for false, in the order useBonus,
        // airConditionerOn, isFixedPrice.
        parcel.writeInt(if (useBonus) 1 else 0)
        parcel.writeInt(if (airConditionerOn) 1 else 0)
        parcel.writeInt(if (isFixedPrice) 1 else 0)
        if (fixedClientCost == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The !! cannot throw here because null was handled by the if. toInt on an Int returns
            // the same value.
            parcel.writeInt(fixedClientCost!!.toInt())
        }
        if (priceServiceCost == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(priceServiceCost!!.toInt())
        }
        if (doorToDoorPrice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(doorToDoorPrice!!.toInt())
        }
        if (cashBackValue == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(cashBackValue!!.toInt())
        }
        if (promoCodeValue == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(promoCodeValue!!.toInt())
        }
        if (airConditionerCost == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(airConditionerCost!!.toInt())
        }
        // These three are read back last, in this same order, by the final three arguments of the
        // constructor.
        parcel.writeParcelable(fixedPrice, flags)
        parcel.writeParcelable(routePoint, flags)
        parcel.writeParcelable(deliveryDetails, flags)
    }

    /**
     * Returning 0 declares no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    // True when both the tariff and its id are set.
    fun isOrderInfoNull(): Boolean {
        return tariff != null && tariffId != null
    }

    /**
     * Naming the companion CREATOR gives OrderInfo the static CREATOR field that the Android
     * framework looks up when unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<OrderInfo> {
        override fun createFromParcel(parcel: Parcel): OrderInfo {
            return OrderInfo(parcel)
        }

        /**
         * Returns an array of nulls of the requested size for the framework to fill.
         */
        override fun newArray(size: Int): Array<OrderInfo?> {
            return arrayOfNulls(size)
        }
    }
}
