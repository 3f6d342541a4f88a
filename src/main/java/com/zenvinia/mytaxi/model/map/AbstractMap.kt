package com.zenvinia.mytaxi.model.map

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

/**
 * The map as the screens use it, whatever library draws it: camera moves, markers, route lines,
 * the location dot and the camera listeners.
 */
abstract class AbstractMap {

    /** Markers kept under a name (such as [ORDER_B_LOCATION]) so they can be hidden by name. */
    val namedMarkers = HashMap<String, AbstractMarker>()

    abstract val cameraPosition: AbstractCameraPosition

    abstract fun getZoom(): Float

    abstract fun moveCamera(position: AbstractPosition, animate: Boolean)

    abstract fun moveCamera(zoom: Float, animate: Boolean)

    abstract fun moveCamera(position: AbstractPosition, zoom: Float, animate: Boolean)

    abstract fun moveCamera(cameraPosition: AbstractCameraPosition, animate: Boolean)

    /** Fits the bounds with [padding] pixels around them; [callback] hears how an animation ends. */
    abstract fun moveCamera(bounds: AbstractBounds, padding: Int, animate: Boolean, callback: AnimationCallback?)

    /** Fits both points with [padding] pixels around them. */
    abstract fun moveCamera(from: AbstractPosition, to: AbstractPosition, padding: Int, animate: Boolean, callback: AnimationCallback?)

    abstract fun stopAnimation()

    abstract fun addMarker(options: AbstractMarkerOptions<*>): AbstractMarker

    abstract fun addPolyline(options: AbstractPolylineOptions): AbstractPolyline

    abstract fun setMyLocationIndicator(visible: Boolean)

    abstract fun isMyLocationIndicator(): Boolean

    abstract fun setPadding(left: Int, top: Int, right: Int, bottom: Int)

    abstract fun setMapType(type: Int)

    abstract fun getMapType(): Int

    /** Satellite (hybrid) imagery when true, the plain map otherwise. */
    fun setMapTypeIsSat(satellite: Boolean) {
        setMapType(if (satellite) MAP_TYPE_HYBRID else MAP_TYPE_NORMAL)
    }

    abstract fun setScrollGesturesEnabled(enabled: Boolean)

    abstract fun setOnCameraIdleListener(listener: CameraEventListener)

    abstract fun setOnCameraMoveListener(listener: CameraEventListener)

    abstract fun setOnCameraMoveStartedListener(listener: CameraStartMovingListener)

    abstract fun setOnMarkerClickListener(listener: MarkerClickListener)

    fun hideMarkers(names: List<String>) {
        names.forEach { namedMarkers[it]?.setVisible(false) }
    }

    companion object {
        const val MAP_TYPE_NORMAL = 1
        const val MAP_TYPE_HYBRID = 4

        /** Why the camera started moving (the values Google's map reports, then the app's own). */
        const val REASON_GESTURE = 1
        const val REASON_API_ANIMATION = 2
        const val REASON_DEVELOPER_ANIMATION = 3
        const val REASON_MARKER_CLICK = 4
        const val REASON_MY_LOCATION_CLICK = 5

        const val ORDER_B_LOCATION = "ORDER_B_LOCATION"
    }
}
