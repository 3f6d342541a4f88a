package com.zenvinia.mytaxi.model.map

import android.location.Location

/**
 * A point on the map in degrees, independent of the map library that draws it.
 */
data class AbstractPosition(
    var lat: Double,
    var lng: Double
) {
    companion object {
        /** The distance between two points in metres, along the earth's surface. */
        @JvmStatic
        fun calculateDistanceWith(from: AbstractPosition, to: AbstractPosition): Float {
            val results = FloatArray(1)
            Location.distanceBetween(from.lat, from.lng, to.lat, to.lng, results)
            return results[0]
        }
    }
}
