// Stand-in for com.mapbox.maps.extension.style.layers.generated.LineLayer (Mapbox Maps 10, not
// served): a line layer drawing a source's geometry, keeping its colour, cap, join and width.
package com.mapbox.maps.extension.style.layers.generated

import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.layers.properties.generated.LineCap
import com.mapbox.maps.extension.style.layers.properties.generated.LineJoin

interface LineLayerDsl {
    fun lineColor(lineColor: Int): LineLayer

    fun lineCap(lineCap: LineCap): LineLayer

    fun lineJoin(lineJoin: LineJoin): LineLayer

    fun lineWidth(lineWidth: Double): LineLayer
}

/**
 * Setters here only record the value; on a real LineLayer already added to a style, each setter
 * also updates that style.
 */
class LineLayer(override val layerId: String, val sourceId: String) : Layer(), LineLayerDsl {
    override fun lineColor(lineColor: Int): LineLayer = apply { properties["line-color"] = lineColor }

    override fun lineCap(lineCap: LineCap): LineLayer = apply { properties["line-cap"] = lineCap }

    override fun lineJoin(lineJoin: LineJoin): LineLayer = apply { properties["line-join"] = lineJoin }

    override fun lineWidth(lineWidth: Double): LineLayer = apply { properties["line-width"] = lineWidth }
}

fun lineLayer(layerId: String, sourceId: String, block: LineLayerDsl.() -> Unit): LineLayer =
    LineLayer(layerId, sourceId).apply(block)
