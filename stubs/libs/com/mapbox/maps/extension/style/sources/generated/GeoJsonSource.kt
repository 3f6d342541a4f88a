// Stand-in for com.mapbox.maps.extension.style.sources.generated.GeoJsonSource (Mapbox Maps 10,
// not served): a source holding the GeoJSON geometry the app last set.
package com.mapbox.maps.extension.style.sources.generated

import com.mapbox.geojson.Geometry
import com.mapbox.maps.extension.style.sources.Source

class GeoJsonSource(sourceId: String) : Source(sourceId) {
    var geometry: Geometry? = null
        private set

    fun geometry(value: Geometry): GeoJsonSource = apply { geometry = value }
}

fun geoJsonSource(id: String): GeoJsonSource = GeoJsonSource(id)

fun geoJsonSource(id: String, block: GeoJsonSource.() -> Unit): GeoJsonSource = GeoJsonSource(id).apply(block)
