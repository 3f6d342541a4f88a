/*
 * Marker contract over an untyped concrete marker handle: subclasses implement position, rotation,
 * screen projection on a GoogleMap, removal, visibility, icons and info windows, while the
 * selection flag lives here.
 */
package com.zenvinia.mytaxi.model.map.marker

import android.graphics.Point
import com.google.android.gms.maps.GoogleMap
import com.zenvinia.mytaxi.model.map.AbstractPosition

abstract class AbstractMarker {
    abstract var position: AbstractPosition
    abstract var rotation: Float
    var marker: Any? = null
    var isSelected: Boolean = false
    abstract fun getScreenPosition(map: GoogleMap): Point?
    abstract fun remove()
    abstract fun setVisible(visible: Boolean)
    abstract fun setIcon(icon: Any): Any
    abstract fun showInfoWindow()
    abstract fun hideInfoWindow()
}
