/*
 * Gson reads a latitude and longitude pair into ChainLocation, the type of OrderStatusNew's chain
 * location field.
 */
package com.zenvinia.mytaxi.activity.activeOrder.fragments.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ChainLocation(
    @SerializedName("lat")
    val lat: Double,
    @SerializedName("lon")
    val lon: Double,
)
