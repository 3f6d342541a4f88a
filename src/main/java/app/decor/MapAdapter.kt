package app.decor

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import app.map.listeners.PointMarker
import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder.CreateOrderFragment
import map.overlay.MapController

/**
 * A tap on the order screen's user-story marker opens the rider's stories (their result comes back to
 * the screen under "StoryViewFragment"); a tap on a smart point marker moves the camera onto that
 * point. Each click brings a new PointMarker, so the story marker is matched by its map annotation.
 */
class MapAdapter(private val fragment: CreateOrderFragment) : maps.MapAdapter {
    override fun onMarkerClick(marker: PointMarker) {
        if (fragment.markerCluster?.marker === marker.marker) {
            fragment.findNavController().navigate(
                R.id.action_createOrder_to_storyViewFragment,
                bundleOf("ID" to fragment.getPreferencesHandler().userId)
            )
            return
        }
        if (fragment.smartPointMarkers.values.none { it.marker === marker.marker }) return
        fragment.mapOverlayHolder.controller?.let {
            MapController.animateCameraDefault(it, marker.position, fragment.mapZoom, true)
        }
    }
}
