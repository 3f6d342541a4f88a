/*
 * Gson maps a route response onto these nested classes, with a status plus data whose object wraps
 * the list of timestamped points.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.ordersHistory.data.model.route

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RouteDTO(
    @SerializedName("data")
    val `data`: Data,
    val status: String
) {
    @Keep
    data class Data(
        @SerializedName("object")
        val pointsObject: Object
    ) {
        @Keep
        data class Object(
            val points: List<Point>
        ) {
            @Keep
            data class Point(
                val date: String,
                val direction: Int,
                val lat: Double,
                val lon: Double,
                val speed: Int
            )
        }
    }
}
