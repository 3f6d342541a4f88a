// Stand-in for com.mapbox.maps.plugin.attribution (Mapbox Maps 10, not served): the MapView's
// attribution settings.
package com.mapbox.maps.plugin.attribution

import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.PluginSettings

val MapView.attribution: PluginSettings
    get() = attributionPlugin
