// Stand-in for com.mapbox.maps.Style (Mapbox Maps 10, not served): a loaded map style that keeps
// the sources and layers the app adds, in drawing order, so the app's checks on them answer what
// it set. Nothing is rendered.
package com.mapbox.maps

import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.sources.Source

class Style internal constructor(private val styleUri: String) {
    fun interface OnStyleLoaded {
        fun onStyleLoaded(style: Style)
    }

    internal val sources = LinkedHashMap<String, Source>()
    internal val layers = ArrayList<Layer>()

    /** The locale the labels were last localized to (localizeLabels), or null if never. */
    var labelLocale: java.util.Locale? = null
        internal set

    fun getStyleURI(): String = styleUri

    fun styleSourceExists(sourceId: String): Boolean = sources.containsKey(sourceId)

    fun styleLayerExists(layerId: String): Boolean = layers.any { it.layerId == layerId }

    /** The layer ids from the bottom layer to the top one. */
    fun getStyleLayerIds(): List<String> = layers.map { it.layerId }

    fun removeStyleLayer(layerId: String): Boolean = layers.removeAll { it.layerId == layerId }

    fun removeStyleSource(sourceId: String): Boolean = sources.remove(sourceId) != null

    internal fun addLayer(layer: Layer, below: String?) {
        require(!styleLayerExists(layer.layerId)) { "Layer ${layer.layerId} already exists" }
        val index = layers.indexOfFirst { it.layerId == below }
        if (below != null && index >= 0) layers.add(index, layer) else layers.add(layer)
    }

    internal fun addSource(source: Source) {
        require(!styleSourceExists(source.sourceId)) { "Source ${source.sourceId} already exists" }
        sources[source.sourceId] = source
    }
}
