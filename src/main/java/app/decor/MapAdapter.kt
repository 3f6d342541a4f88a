package app.decor

import app.map.listeners.PointMarker
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder.CreateOrderFragment
import map.overlay.MapController

/** A tap on one of the order screen's smart point markers moves the camera onto that point. */
class MapAdapter(private val fragment: CreateOrderFragment) : maps.MapAdapter {
    override fun onMarkerClick(marker: PointMarker) {
        if (fragment.smartPointMarkers.values.none { it === marker }) return
        fragment.analytics.controller?.let {
            MapController.animateCameraDefault(it, marker.position, fragment.mapZoom, true)
        }
    }
}
