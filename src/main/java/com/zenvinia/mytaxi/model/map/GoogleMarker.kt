/*
 * Wraps a Google Maps Marker behind AbstractMarker. The marker is either created on a GoogleMap
 * from AbstractMarkerOptions or wraps an existing Marker. The position and rotation getters and
 * getScreenPosition check for a missing marker and fall back to zero values or null. The other
 * members cast the stored marker to Marker directly, so they need one attached. remove fades the
 * marker's alpha from 1 to 0 before taking it off the map.
 */
package com.zenvinia.mytaxi.model.map

import android.animation.Animator
import android.animation.ObjectAnimator
import android.graphics.Bitmap
import android.graphics.Point
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.zenvinia.mytaxi.model.map.marker.AbstractMarker
import com.zenvinia.mytaxi.model.map.marker.AbstractMarkerOptions

/**
 * Google maps implementation of AbstractMarker
 */
class GoogleMarker() : AbstractMarker() {

    /**
     * Requires a non-null icon, since the !! throws otherwise. Rotation defaults to 0. The marker
     * returned by addMarker becomes the wrapped marker.
     */
    constructor(aMarker: AbstractMarkerOptions<Any>, maps: GoogleMap) : this() {
        // An Int is treated as a drawable resource id and a Bitmap is used as is. Any other type
        // gives the default pin.
        val descriptor = applyIcon(aMarker.icon!!)
        val markerOptions = MarkerOptions().icon(descriptor)
            .position(LatLng(aMarker.latLng.lat, aMarker.latLng.lng))
            .rotation(aMarker.rotation ?: 0f)

        // The anchor is applied only when both anchorX and anchorY are set. If only one is given
        // it is ignored and the Maps default anchor stays.
        if (null != markerOptions && null != aMarker.anchorX && null != aMarker.anchorY) {
            markerOptions.anchor(aMarker.anchorX!!, aMarker.anchorY!!)
        }
        marker = maps.addMarker(markerOptions)
    }

    constructor(marker: Marker) : this() {
        this.marker = marker
    }

    /**
     * Uses the same type mapping as applyIcon but applies the result to the existing marker. For
     * example, passing a String yields BitmapDescriptorFactory.defaultMarker().
     */
    override fun setIcon(markerIcon: Any) {
        val descriptor: BitmapDescriptor = when (markerIcon) {
            is Int -> {
                BitmapDescriptorFactory.fromResource(markerIcon)
            }
            is Bitmap -> {
                BitmapDescriptorFactory.fromBitmap(markerIcon)
            }
            else -> {
                BitmapDescriptorFactory.defaultMarker()
            }
        }
        (marker as Marker).setIcon(descriptor)
    }

    /**
     * With no marker attached, this reports (0.0, 0.0) rather than failing. The setter casts
     * without a null check, so it needs an attached marker.
     */
    override var position: AbstractPosition
        get() = if (marker != null) {
            AbstractPosition((marker as Marker).position!!.latitude, (marker as Marker).position!!.longitude)
        } else {
            AbstractPosition(0.0, 0.0)
        }
        set(newPosition) {
            (marker as Marker).position = LatLng(newPosition.lat, newPosition.lng)
        }

    /**
     * Like position, the getter returns 0f with no marker, while the setter needs an attached one.
     */
    override var rotation: Float
        get() = if (marker != null) {
            (marker as Marker).rotation
        } else {
            0f
        }
        set(newRotation) {
            (marker as Marker).rotation = newRotation
        }

    fun applyIcon(markerIcon: Any): BitmapDescriptor {
        return if (markerIcon is Int) {
            BitmapDescriptorFactory.fromResource(markerIcon)
        } else if (markerIcon is Bitmap) {
            BitmapDescriptorFactory.fromBitmap(markerIcon)
        } else {
            BitmapDescriptorFactory.defaultMarker()
        }
    }

    override fun setVisible(visible: Boolean) {
        (marker as Marker).isVisible = visible
    }

    override fun showInfoWindow() {
        (marker as Marker).showInfoWindow()
    }

    override fun hideInfoWindow() {
        (marker as Marker).hideInfoWindow()
    }

    /**
     * Returns null when no marker is attached. Otherwise it converts the marker's lat/lng to
     * pixels through the map's current projection, so the result changes whenever the camera
     * moves.
     */
    override fun getScreenPosition(map: GoogleMap): Point? {
        var markerPoint: Point? = null
        if (marker != null) {
            val position = (marker as Marker).position
            val projection = map.projection
            markerPoint = projection.toScreenLocation(position)
        }
        return markerPoint
    }

    override fun remove() {
        // Fade the marker out before removing it from the map
        val objectAnimator = ObjectAnimator.ofFloat(marker as Marker, "alpha", 1f, 0f)
        // The end and cancel callbacks both remove the marker, so a fade that is cancelled partway
        // still takes it off the map.
        objectAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {

            }

            override fun onAnimationEnd(animator: Animator) {
                (marker as Marker).remove()
            }

            override fun onAnimationCancel(animator: Animator) {
                (marker as Marker).remove()
            }

            override fun onAnimationRepeat(animator: Animator) {

            }
        })
        // Sets a 150 ms fade, after which onAnimationEnd removes the marker.
        objectAnimator.duration = 150
        objectAnimator.start()
    }
}
