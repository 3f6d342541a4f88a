package uz.mytaxi.feature.corporate.data.models

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A client of the corporate account, as the clients list and search return it.
 */
@Keep
@Parcelize
data class Employee(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String?,
    @SerializedName("phone") val phone: String?,
) : Parcelable
