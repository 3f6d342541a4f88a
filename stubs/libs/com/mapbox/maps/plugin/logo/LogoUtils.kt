// Stand-in for com.mapbox.maps.plugin.logo (Mapbox Maps 10, not served): the MapView's logo
// settings.
package com.mapbox.maps.plugin.logo

import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.PluginSettings

val MapView.logo: PluginSettings
    get() = logoPlugin
