package maps

import app.map.listeners.PointMarker

/** Receives clicks on the map's point markers. */
interface MapAdapter {
    fun onMarkerClick(marker: PointMarker)
}
