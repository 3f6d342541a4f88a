/*
 * Carries what is needed to repeat an order, an optional tariff id and its stop points, through a
 * Parcel. writeToParcel writes a presence flag, the tariff id when present, a count, then each
 * point. The Parcel constructor reads them back in exactly that order.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.ordersHistory.data.model.detail

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ReOrder(
    val tariffId: Int?,
    val stopPoints: List<OrderDetail.Point>
) : Parcelable {
    /**
     * The flag is read first. The second readInt runs only when the flag is non-zero, matching the
     * conditional write.
     */
    constructor(parcel: Parcel) : this(
        tariffId = if (parcel.readInt() == 0) null else parcel.readInt(),
        mutableListOf<OrderDetail.Point>().apply {
            // This is the point count written by writeToParcel; zero or a negative count reads no
            // points.
            val size = parcel.readInt()
            var counter = size
            while (counter > 0) {
                val item = OrderDetail.Point.CREATOR.createFromParcel(parcel)
                add(item)
                counter--
            }
        })

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Null is stored as a lone 0; otherwise a 1 is followed by the value, so a tariff id of 0
        // still round-trips.
        if (tariffId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(tariffId)
        }
        parcel.writeInt(stopPoints.size)
        // Points are written inline with no header of their own, so they must be read back with
        // Point.CREATOR in the same order.
        stopPoints.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ReOrder> {
        override fun createFromParcel(parcel: Parcel): ReOrder {
            return ReOrder(parcel)
        }

        override fun newArray(size: Int): Array<ReOrder?> {
            return arrayOfNulls(size)
        }
    }
}
