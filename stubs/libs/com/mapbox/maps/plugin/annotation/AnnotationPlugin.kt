// Stand-in for com.mapbox.maps.plugin.annotation (Mapbox Maps 10, not served): the MapView's
// annotation managers and their configuration; a tap on the map goes to the managers, the last
// created first.
package com.mapbox.maps.plugin.annotation

import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager

/** Something the app puts on the map through an annotation manager. */
abstract class Annotation internal constructor(val id: Long)

data class AnnotationConfig @JvmOverloads constructor(
    val belowLayerId: String? = null,
    val layerId: String? = null,
    val sourceId: String? = null,
)

class AnnotationPlugin internal constructor(val mapView: MapView) {
    internal val pointManagers = ArrayList<PointAnnotationManager>()

    /** Hands a tap at the view's pixel to the annotation drawn there; true when one took it. */
    internal fun click(x: Double, y: Double): Boolean = pointManagers.asReversed().any { it.click(x, y) }
}

val MapView.annotations: AnnotationPlugin
    get() = annotationPlugin
