// Stand-in for com.mapbox.maps.plugin.annotation.generated point annotations (Mapbox Maps 10, not
// served): the markers the app creates, updates and deletes, with their icon, rotation, size and
// text fields, and the click listeners it registers, which a tap on an annotation's icon reaches. The manager's layer joins the map's style
// (below belowLayerId when given) once a style is loaded, as on a real map.
package com.mapbox.maps.plugin.annotation.generated

import android.graphics.Bitmap
import com.mapbox.geojson.Point
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor
import com.mapbox.maps.plugin.annotation.Annotation
import com.mapbox.maps.plugin.annotation.AnnotationConfig
import com.mapbox.maps.plugin.annotation.AnnotationPlugin

class PointAnnotation internal constructor(id: Long, options: PointAnnotationOptions) : Annotation(id) {
    var point: Point = options.point ?: throw IllegalArgumentException("point is required")
    var iconImageBitmap: Bitmap? = options.iconImageBitmap
    var iconImage: String? = options.iconImage
    var iconRotate: Double? = options.iconRotate
    var iconSize: Double? = options.iconSize
    var iconAnchor: IconAnchor? = options.iconAnchor
    var textSize: Double? = options.textSize
    var textField: String? = options.textField
    var iconHaloBlur: Double? = options.iconHaloBlur
}

class PointAnnotationOptions {
    var point: Point? = null
        private set
    var iconImageBitmap: Bitmap? = null
        private set
    var iconImage: String? = null
        private set
    var iconRotate: Double? = null
        private set
    var iconSize: Double? = null
        private set
    var iconAnchor: IconAnchor? = null
        private set
    var textSize: Double? = null
        private set
    var textField: String? = null
        private set
    var iconHaloBlur: Double? = null
        private set

    fun withPoint(point: Point): PointAnnotationOptions = apply { this.point = point }
    fun withIconImage(bitmap: Bitmap): PointAnnotationOptions = apply { iconImageBitmap = bitmap }
    fun withIconImage(name: String): PointAnnotationOptions = apply { iconImage = name }
    fun withIconRotate(rotate: Double): PointAnnotationOptions = apply { iconRotate = rotate }
    fun withIconSize(size: Double): PointAnnotationOptions = apply { iconSize = size }
    fun withIconAnchor(anchor: IconAnchor): PointAnnotationOptions = apply { iconAnchor = anchor }
    fun withTextSize(size: Double): PointAnnotationOptions = apply { textSize = size }
    fun withTextField(text: String): PointAnnotationOptions = apply { textField = text }
    fun withIconHaloBlur(blur: Double): PointAnnotationOptions = apply { iconHaloBlur = blur }
}

interface OnPointAnnotationClickListener {
    fun onAnnotationClick(annotation: Annotation): Boolean
}

class PointAnnotationManager internal constructor(private val plugin: AnnotationPlugin, config: AnnotationConfig?) {
    val layerId: String = config?.layerId ?: "mapbox-android-pointAnnotation-layer-${nextManagerId++}"
    private val belowLayerId: String? = config?.belowLayerId
    private val items = LinkedHashMap<Long, PointAnnotation>()
    private val clickListeners = ArrayList<OnPointAnnotationClickListener>()

    init {
        plugin.pointManagers.add(this)
        val map = plugin.mapView.getMapboxMap()
        map.getStyle()?.let { addLayerTo(it) }
        map.styleLoadedHooks.add { addLayerTo(it) }
    }

    val annotations: List<PointAnnotation>
        get() = items.values.toList()

    fun create(option: PointAnnotationOptions): PointAnnotation {
        val annotation = PointAnnotation(nextAnnotationId++, option)
        items[annotation.id] = annotation
        return annotation
    }

    /** Takes the annotation's changed fields; an annotation this manager does not hold is refused. */
    fun update(annotation: PointAnnotation) {
        require(items.containsKey(annotation.id)) { "Can't update annotation: ${annotation.id}, the annotation isn't an active annotation." }
        items[annotation.id] = annotation
    }

    fun delete(annotation: PointAnnotation) {
        items.remove(annotation.id)
    }

    fun deleteAll() {
        items.clear()
    }

    fun addClickListener(listener: OnPointAnnotationClickListener): Boolean = clickListeners.add(listener)

    fun removeClickListener(listener: OnPointAnnotationClickListener): Boolean = clickListeners.remove(listener)

    val clickListenerList: List<OnPointAnnotationClickListener>
        get() = clickListeners

    /**
     * A tap at the view's pixel: the last drawn annotation whose icon covers it (its bitmap, placed
     * on the point by its anchor and scaled by its size) goes to the click listeners; true when one
     * took it.
     */
    internal fun click(x: Double, y: Double): Boolean {
        val map = plugin.mapView.getMapboxMap()
        val hit = items.values.reversed().firstOrNull {
            // An annotation that has only an icon image name, or only text, is never hit in this
            // stub, and the hit area is the bitmap's bounds alone. Mapbox instead matches taps
            // against the features rendered in the manager's layer.
            val icon = it.iconImageBitmap ?: return@firstOrNull false
            val at = map.pixelForCoordinate(it.point)
            val width = icon.width * (it.iconSize ?: 1.0)
            val height = icon.height * (it.iconSize ?: 1.0)
            val anchor = (it.iconAnchor ?: IconAnchor.CENTER).value
            val left = at.x - width * (if ("left" in anchor) 0.0 else if ("right" in anchor) 1.0 else 0.5)
            val top = at.y - height * (if ("top" in anchor) 0.0 else if ("bottom" in anchor) 1.0 else 0.5)
            x >= left && x < left + width && y >= top && y < top + height
        } ?: return false
        return clickListeners.toList().any { it.onAnnotationClick(hit) }
    }

    private fun addLayerTo(style: Style) {
        if (!style.styleLayerExists(layerId)) {
            style.addLayer(object : Layer() {
                override val layerId: String = this@PointAnnotationManager.layerId
            }, belowLayerId)
        }
    }

    private companion object {
        var nextManagerId = 0
        var nextAnnotationId = 0L
    }
}

fun AnnotationPlugin.createPointAnnotationManager(annotationConfig: AnnotationConfig? = null): PointAnnotationManager =
    PointAnnotationManager(this, annotationConfig)
