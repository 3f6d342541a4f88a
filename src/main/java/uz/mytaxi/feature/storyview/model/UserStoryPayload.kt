/*
 * Carries an image id, title and description between Android components as a Parcelable.
 */
package uz.mytaxi.feature.storyview.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class UserStoryPayload(
    var image: Int? = null,
    var title: String? = null,
    var description: String? = null
) : Parcelable {
    /**
     * Reads must follow the write order in writeToParcel. readValue lets a null image come back as
     * null instead of zero.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(image)
        parcel.writeString(title)
        parcel.writeString(description)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<UserStoryPayload> {
        override fun createFromParcel(parcel: Parcel) = UserStoryPayload(parcel)
        override fun newArray(size: Int) = arrayOfNulls<UserStoryPayload?>(size)
    }
}
