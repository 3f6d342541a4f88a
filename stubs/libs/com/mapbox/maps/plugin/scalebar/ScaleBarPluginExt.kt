// Stand-in for com.mapbox.maps.plugin.scalebar (Mapbox Maps 10, not served): the MapView's scale
// bar settings.
package com.mapbox.maps.plugin.scalebar

import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.PluginSettings

val MapView.scalebar: PluginSettings
    get() = scaleBarPlugin
