package uz.mytaxi.feature.corporate.data.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A client of the corporate account, as the clients list and search return it.
 */
@Keep
data class Employee(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String?,
    @SerializedName("phone") val phone: String?,
)
