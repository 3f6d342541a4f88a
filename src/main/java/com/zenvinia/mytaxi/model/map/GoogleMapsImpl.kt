/*
 * Implements the library-neutral map on a GoogleMap. Each camera overload builds a CameraUpdate
 * and passes it to one private helper, which either jumps or animates. The two-point overload
 * wraps both points in AbstractBounds and goes through the bounds overload. Positions become
 * LatLng through a private extension, markers and lines are wrapped in the app's Google classes,
 * and listeners are adapted so screens receive the neutral types.
 */
package com.zenvinia.mytaxi.model.map

import android.annotation.SuppressLint
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.zenvinia.mytaxi.model.map.camera.AbstractBounds
import com.zenvinia.mytaxi.model.map.camera.AbstractCameraPosition
import com.zenvinia.mytaxi.model.map.camera.AnimationCallback
import com.zenvinia.mytaxi.model.map.camera.CameraEventListener
import com.zenvinia.mytaxi.model.map.camera.CameraStartMovingListener
import com.zenvinia.mytaxi.model.map.camera.MarkerClickListener
import com.zenvinia.mytaxi.model.map.marker.AbstractMarker
import com.zenvinia.mytaxi.model.map.marker.AbstractMarkerOptions
import com.zenvinia.mytaxi.model.map.polyline.AbstractPolyline
import com.zenvinia.mytaxi.model.map.polyline.AbstractPolylineOptions

/** [AbstractMap] drawn by Google Maps. */
class GoogleMapsImpl(val map: GoogleMap) : AbstractMap() {

    /**
     * Read from the map on each access. The result is a snapshot that does not follow later camera
     * moves.
     */
    override val cameraPosition: AbstractCameraPosition
        get() = map.cameraPosition.let {
            AbstractCameraPosition(AbstractPosition(it.target.latitude, it.target.longitude), it.zoom)
        }

    override fun getZoom(): Float = map.cameraPosition.zoom

    /**
     * A jump fires onAnimationFinished at once, so callers can handle both modes the same way. An
     * animation reports finish or cancel later, and cancel comes when stopAnimation or another
     * camera move interrupts it.
     */
    private fun apply(update: CameraUpdate, animate: Boolean, callback: AnimationCallback? = null) {
        if (!animate) {
            map.moveCamera(update)
            callback?.onAnimationFinished()
            return
        }
        map.animateCamera(update, object : GoogleMap.CancelableCallback {
            override fun onFinish() {
                callback?.onAnimationFinished()
            }

            override fun onCancel() {
                callback?.onAnimationCancelled()
            }
        })
    }

    private fun AbstractPosition.latLng() = LatLng(lat, lng)

    override fun moveCamera(position: AbstractPosition, animate: Boolean) =
        apply(CameraUpdateFactory.newLatLng(position.latLng()), animate)

    /**
     * Changes only the zoom and keeps the current target.
     */
    override fun moveCamera(zoom: Float, animate: Boolean) = apply(CameraUpdateFactory.zoomTo(zoom), animate)

    override fun moveCamera(position: AbstractPosition, zoom: Float, animate: Boolean) =
        apply(CameraUpdateFactory.newLatLngZoom(position.latLng(), zoom), animate)

    /**
     * Unpacks the saved position and zoom and passes them to the three-argument overload.
     */
    override fun moveCamera(cameraPosition: AbstractCameraPosition, animate: Boolean) =
        moveCamera(cameraPosition.position, cameraPosition.zoom, animate)

    override fun moveCamera(bounds: AbstractBounds, padding: Int, animate: Boolean, callback: AnimationCallback?) {
        // LatLngBounds.Builder.build throws when nothing was included, so empty bounds return
        // early. In that case the callback is never called.
        if (bounds.points.isEmpty()) return
        val builder = LatLngBounds.Builder()
        bounds.points.forEach { builder.include(it.latLng()) }
        // A bounds update with padding needs the map view to be laid out already. If it is not,
        // the call fails.
        apply(CameraUpdateFactory.newLatLngBounds(builder.build(), padding), animate, callback)
    }

    /**
     * Two points are packed into bounds so that the padding and callback behave exactly as in the
     * bounds overload.
     */
    override fun moveCamera(from: AbstractPosition, to: AbstractPosition, padding: Int, animate: Boolean, callback: AnimationCallback?) =
        moveCamera(AbstractBounds().apply { include(from); include(to) }, padding, animate, callback)

    override fun stopAnimation() = map.stopAnimation()

    /**
     * Generics are erased, so this cast is not checked at runtime. A mismatched options type would
     * only fail inside GoogleMarker.
     */
    @Suppress("UNCHECKED_CAST")
    override fun addMarker(options: AbstractMarkerOptions<*>): AbstractMarker =
        GoogleMarker(options as AbstractMarkerOptions<Any>, map)

    override fun addPolyline(options: AbstractPolylineOptions): AbstractPolyline = GooglepPolyline(options, map)

    /**
     * The permission check is suppressed here, so callers must hold a location permission before
     * passing true. Otherwise the map throws SecurityException.
     */
    @SuppressLint("MissingPermission")
    override fun setMyLocationIndicator(visible: Boolean) {
        map.isMyLocationEnabled = visible
    }

    override fun isMyLocationIndicator(): Boolean = map.isMyLocationEnabled

    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) = map.setPadding(left, top, right, bottom)

    /**
     * The value passes through unchanged. AbstractMap's constants 1 and 4 match GoogleMap's normal
     * and hybrid types.
     */
    override fun setMapType(type: Int) {
        map.mapType = type
    }

    override fun getMapType(): Int = map.mapType

    override fun setScrollGesturesEnabled(enabled: Boolean) {
        map.uiSettings.isScrollGesturesEnabled = enabled
    }

    override fun setOnCameraIdleListener(listener: CameraEventListener) =
        map.setOnCameraIdleListener { listener.onEvent() }

    override fun setOnCameraMoveListener(listener: CameraEventListener) =
        map.setOnCameraMoveListener { listener.onEvent() }

    /**
     * Google's reason code is forwarded as is, to be compared with AbstractMap's REASON constants.
     */
    override fun setOnCameraMoveStartedListener(listener: CameraStartMovingListener) =
        map.setOnCameraMoveStartedListener { reason -> listener.onEvent(reason) }

    /**
     * Each click wraps the Google marker in a new GoogleMarker, so an identity check against a
     * stored wrapper fails. The listener's result goes back to the map, where true means the click
     * was handled.
     */
    override fun setOnMarkerClickListener(listener: MarkerClickListener) =
        map.setOnMarkerClickListener { marker -> listener.onClick(GoogleMarker(marker)) }
}
