// Stand-in for com.mapbox.maps.extension.style.layers.Layer (Mapbox Maps 10, not served): a style
// layer, identified by its id, with the properties set on it.
package com.mapbox.maps.extension.style.layers

abstract class Layer {
    abstract val layerId: String

    internal val properties = LinkedHashMap<String, Any>()

    fun getProperty(name: String): Any? = properties[name]
}
