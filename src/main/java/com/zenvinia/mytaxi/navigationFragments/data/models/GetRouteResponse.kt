/*
 * Holds a routing reply read by Gson whose route arrives as an encoded polyline, and turns that
 * polyline into app positions.
 */
package com.zenvinia.mytaxi.navigationFragments.data.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.mapbox.geojson.utils.PolylineUtils
import uz.mytaxi.core.model.Position

@Keep
data class GetRouteResponse(
        @SerializedName("data")
        val data: GetRouteResponse.Object?,
        @SerializedName("status")
        val status: String = ""
){
    @Keep
    data class Object(
            @SerializedName("distance")
            val distance: Double = 0.0,
            @SerializedName("eta_minute")
            val etaMinute: Int = 0,
            @SerializedName("polyline")
            val polyline: String?
    )
    /**
     * Returns null when data is null; otherwise decodes the polyline at precision 5 (coordinates
     * scaled by 100000) into latitude/longitude Positions, with a null polyline decoded as an
     * empty string.
     */
    fun getPoints() = data?.let { data ->
        ArrayList<Position>().apply {
            addAll(PolylineUtils.decode(data.polyline ?: "", 5).map { Position(it.latitude(), it.longitude()) })
        }
    }
}
