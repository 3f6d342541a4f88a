/*
 * Wraps a list of RoutePoints so Gson maps it to or from a JSON object with one route_points
 * array.
 */
package com.zenvinia.mytaxi.activity.activeOrder.fragments.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import uz.mytaxi.core.model.RoutePoints

@Keep
data class RoutePointRequest(
    @SerializedName("route_points")
    val routePoints: ArrayList<RoutePoints>
)
