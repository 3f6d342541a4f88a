/*
 * Holds one named route point (key, latitude, longitude, address) and copies it through an Android
 * Parcel. The constructor reads the four values in exactly the order writeToParcel writes them.
 */
package uz.mytaxi.core.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class RoutePoints(
    val key: String,
    val lat: Double,
    val lon: Double,
    val address: String
): Parcelable {
    /**
     * The !! throws NullPointerException if a string was written as null; writeToParcel never
     * writes null here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeDouble(lat)
        parcel.writeDouble(lon)
        parcel.writeString(address)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RoutePoints> {
        override fun createFromParcel(parcel: Parcel): RoutePoints {
            return RoutePoints(parcel)
        }

        override fun newArray(size: Int): Array<RoutePoints?> {
            return arrayOfNulls(size)
        }
    }

}
