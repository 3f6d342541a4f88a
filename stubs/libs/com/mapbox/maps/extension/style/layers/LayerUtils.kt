// Stand-in for com.mapbox.maps.extension.style.layers.LayerUtils (Mapbox Maps 10, not served):
// adds layers to a style, on top or below another layer.
@file:JvmName("LayerUtils")

package com.mapbox.maps.extension.style.layers

import com.mapbox.maps.Style

fun Style.addLayer(layer: Layer) {
    addLayer(layer, null)
}

fun Style.addLayerBelow(layer: Layer, below: String?) {
    addLayer(layer, below)
}
