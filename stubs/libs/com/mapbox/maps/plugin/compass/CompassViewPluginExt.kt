// Stand-in for com.mapbox.maps.plugin.compass (Mapbox Maps 10, not served): the MapView's compass
// settings.
package com.mapbox.maps.plugin.compass

import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.PluginSettings

val MapView.compass: PluginSettings
    get() = compassPlugin
