// Stand-in for com.mapbox.maps.plugin.annotation (Mapbox Maps 10, not served): the MapView's
// annotation managers and their configuration.
package com.mapbox.maps.plugin.annotation

import com.mapbox.maps.MapView

/** Something the app puts on the map through an annotation manager. */
abstract class Annotation internal constructor(val id: Long)

data class AnnotationConfig @JvmOverloads constructor(
    val belowLayerId: String? = null,
    val layerId: String? = null,
    val sourceId: String? = null,
)

class AnnotationPlugin internal constructor(val mapView: MapView)

val MapView.annotations: AnnotationPlugin
    get() = annotationPlugin
