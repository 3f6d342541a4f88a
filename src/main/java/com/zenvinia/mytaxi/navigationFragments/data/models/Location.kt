/*
 * Holds an optional longitude and latitude from JSON and moves them through a Parcel. Each
 * coordinate is written as a 0 or 1 presence int, followed by its double only when present, lng
 * before lat, and CREATOR must read back in exactly that order.
 */
package com.zenvinia.mytaxi.navigationFragments.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Location(
    @SerializedName("lng")
    val lng: Double? = null,
    @SerializedName("lat")
    val lat: Double? = null
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // A null coordinate writes only the 0 marker, so no double follows it in the Parcel.
        if (lng == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeDouble(lng)
        }
        if (lat == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeDouble(lat)
        }
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Location> =
            object : Parcelable.Creator<Location> {
                // Arguments run left to right, so lng's marker and value are read before lat's;
                // either coordinate comes back null when its marker is 0.
                override fun createFromParcel(source: Parcel): Location = Location(
                    if (source.readInt() == 0) null else source.readDouble(),
                    if (source.readInt() != 0) source.readDouble() else null
                )
                override fun newArray(size: Int): Array<Location?> = arrayOfNulls(size)
            }
    }
}
