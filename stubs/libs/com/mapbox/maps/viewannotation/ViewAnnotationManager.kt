// Stand-in for com.mapbox.maps.viewannotation (Mapbox Maps 10, not served): views the app pins to
// a map position. The placeholder map shows each as a child view and keeps its options.
package com.mapbox.maps.viewannotation

import android.view.View
import com.mapbox.geojson.Geometry
import com.mapbox.maps.MapView

class ViewAnnotationOptions private constructor(
    val geometry: Geometry?,
    val offsetX: Int,
    val offsetY: Int,
    val visible: Boolean,
) {
    class Builder {
        private var geometry: Geometry? = null
        private var offsetX = 0
        private var offsetY = 0
        private var visible = true

        fun geometry(geometry: Geometry): Builder = apply { this.geometry = geometry }
        fun offsetX(offsetX: Int): Builder = apply { this.offsetX = offsetX }
        fun offsetY(offsetY: Int): Builder = apply { this.offsetY = offsetY }
        fun visible(visible: Boolean): Builder = apply { this.visible = visible }
        fun build(): ViewAnnotationOptions = ViewAnnotationOptions(geometry, offsetX, offsetY, visible)
    }
}

fun viewAnnotationOptions(block: ViewAnnotationOptions.Builder.() -> Unit): ViewAnnotationOptions =
    ViewAnnotationOptions.Builder().apply(block).build()

class ViewAnnotationManager internal constructor(private val mapView: MapView) {
    private val annotations = LinkedHashMap<View, ViewAnnotationOptions>()

    fun addViewAnnotation(view: View, options: ViewAnnotationOptions) {
        require(options.geometry != null) { "Geometry can not be null!" }
        require(!annotations.containsKey(view)) { "Trying to add view annotation that was already added before!" }
        annotations[view] = options
        view.visibility = if (options.visible) View.VISIBLE else View.GONE
        // The view is only added as a child with its visibility set, not placed at the geometry or
        // offsets. Mapbox positions it over the map at that point.
        mapView.addView(view)
    }

    fun removeViewAnnotation(view: View): Boolean {
        if (annotations.remove(view) == null) return false
        mapView.removeView(view)
        return true
    }

    fun getViewAnnotationOptionsByView(view: View): ViewAnnotationOptions? = annotations[view]
}
