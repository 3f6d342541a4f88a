/*
 * Wraps an address lookup reply that Gson fills from the data and status keys, and lets it travel
 * through a Parcel. writeToParcel and CREATOR must stay in step: first a 0 or 1 marker int, then
 * the Datas bytes only when the marker is 1, then the status string.
 */
package com.zenvinia.mytaxi.navigationFragments.data.models

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GetAddressesResponse(
        @SerializedName("data")
        val data: Datas?,
        @SerializedName("status")
        val status: String? = ""
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {

        // A null data writes only the 0 marker, so the reader skips Datas entirely and gets null
        // back.
        if (data == null) {
            writeInt(0)
        } else {
            writeInt(1)
            data.writeToParcel(this, flags)
        }
        writeString(status)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GetAddressesResponse> = object : Parcelable.Creator<GetAddressesResponse> {
            // Kotlin evaluates these arguments left to right, so the marker and data are read
            // before status, matching the write order.
            override fun createFromParcel(source: Parcel): GetAddressesResponse = GetAddressesResponse(
                    if (source.readInt() == 0) null else parcelableCreator<Datas>().createFromParcel(source),
                    source.readString()
            )
            override fun newArray(size: Int): Array<GetAddressesResponse?> = arrayOfNulls(size)
        }
    }
}
