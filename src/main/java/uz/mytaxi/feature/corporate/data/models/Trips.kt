package uz.mytaxi.feature.corporate.data.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One page of the corporate account's orders; next tells whether another page follows.
 */
@Keep
data class Trips(
    @SerializedName("orders") val orders: List<Order>?,
    @SerializedName("next") val next: Boolean,
)
