// Stand-in for com.mapbox.maps.plugin.locationcomponent (Mapbox Maps 10, not served): the
// location indicator's settings. The placeholder map draws no indicator.
package com.mapbox.maps.plugin.locationcomponent

import com.mapbox.maps.MapView

open class LocationComponentSettings {
    var enabled: Boolean = false
    var pulsingEnabled: Boolean = false
    var pulsingMaxRadius: Float = 10f
    var layerBelow: String? = null
}

class LocationComponentPlugin internal constructor() : LocationComponentSettings() {
    fun updateSettings(block: LocationComponentSettings.() -> Unit) {
        block()
    }
}

val MapView.location: LocationComponentPlugin
    get() = locationPlugin
