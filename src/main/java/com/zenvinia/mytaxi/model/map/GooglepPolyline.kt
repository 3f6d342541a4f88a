/*
 * Draws a route line on a GoogleMap and reports the bounds of its points. The class keeps no
 * Polyline of its own. Drawing and removal both go through MapAnimator.getInstance(), while bounds
 * come from the stored options.
 */
package com.zenvinia.mytaxi.model.map

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.PolylineOptions
import com.zenvinia.mytaxi.model.map.camera.AbstractBounds
import com.zenvinia.mytaxi.model.map.polyline.AbstractPolyline
import com.zenvinia.mytaxi.model.map.polyline.AbstractPolylineOptions
import com.zenvinia.mytaxi.model.map.polyline.MapAnimator

class GooglepPolyline(
    var aPolyline: AbstractPolylineOptions,
    map: GoogleMap
) : AbstractPolyline() {

    init {
        val polylineOptions = PolylineOptions()
        polylineOptions.color(aPolyline.color)
        polylineOptions.width(aPolyline.width)
        polylineOptions.addAll(aPolyline.points.map { LatLng(it.lat, it.lng) })
        // Converts each point to a LatLng and hands the list to MapAnimator, which animates the
        // route on the map.
        MapAnimator.getInstance().animateRoute(
            map,
            aPolyline.points.map { LatLng(it.lat, it.lng) })
    }

    /**
     * stopAndRemovePolyLine takes no argument, so it acts on MapAnimator's current state rather
     * than on anything held by this instance.
     */
    override fun remove() {
        MapAnimator
            .getInstance()
            .stopAndRemovePolyLine()
    }

    /**
     * Builds a new AbstractBounds on every read by including each option point in turn. An empty
     * point list yields bounds with nothing included.
     */
    override val bounds: AbstractBounds
        get() {
            val boundsBuilder = AbstractBounds()
            for (latLng in aPolyline.points) {
                boundsBuilder.include(latLng)
            }
            return boundsBuilder
        }

}
