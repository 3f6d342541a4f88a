// Stand-in for the on/off settings of Mapbox Maps 10's ornament plugins (logo, compass,
// attribution, scale bar; not served): nothing is drawn, the setting is kept.
package com.mapbox.maps.plugin

class PluginSettings {
    var enabled: Boolean = true
}
