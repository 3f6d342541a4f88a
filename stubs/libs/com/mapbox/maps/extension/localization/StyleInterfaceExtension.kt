// Stand-in for com.mapbox.maps.extension.localization (Mapbox Maps 10 localization extension, not
// served): localizing a style's labels keeps the locale on the Style. Nothing is rendered.
package com.mapbox.maps.extension.localization

import com.mapbox.maps.Style
import java.util.Locale

fun Style.localizeLabels(locale: Locale, layerIds: List<String>? = null) {
    labelLocale = locale
}
