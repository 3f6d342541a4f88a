// Stand-in for com.mapbox.maps.extension.style.sources.SourceUtils (Mapbox Maps 10, not served):
// adds a source to a style and finds one by id.
@file:JvmName("SourceUtils")

package com.mapbox.maps.extension.style.sources

import com.mapbox.maps.Style

fun Style.addSource(source: Source) {
    addSource(source)
}

fun Style.getSource(sourceId: String): Source? = sources[sourceId]
