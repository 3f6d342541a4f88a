/*
 * Gson maps a JSON object with position, speed, direction and time onto Car.
 */
package com.zenvinia.mytaxi.activity.activeOrder.fragments.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Kept from shrinking so reflection still finds these fields by name.
 */
@Keep
data class Car(
    @SerializedName("lat")
    val lat: Double,
    @SerializedName("lon")
    val lon: Double,
    @SerializedName("speed")
    val speed: Int,
    @SerializedName("direction")
    val direction: Int,
    @SerializedName("time")
    val time: String
)
