// Stand-in for com.mapbox.maps.MapView (Mapbox Maps 10, not served; the real one is a native
// renderer): a plain placeholder view that holds the map (camera and style), the plugins the app
// configures (gestures, camera animations, annotations, location, logo, compass, attribution,
// scale bar) and the view annotations, which it shows as child views. Its touches go to the
// gestures plugin, so a finger dragged over it moves the camera, and a tap goes to the point
// annotation drawn there, as the real map's annotation plugin hands it on.
package com.mapbox.maps

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import com.mapbox.maps.plugin.PluginSettings
import com.mapbox.maps.plugin.animation.CameraAnimationsPlugin
import com.mapbox.maps.plugin.annotation.AnnotationPlugin
import com.mapbox.maps.plugin.gestures.GesturesPlugin
import com.mapbox.maps.plugin.locationcomponent.LocationComponentPlugin
import com.mapbox.maps.viewannotation.ViewAnnotationManager

class MapView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    private val mapboxMap = MapboxMap(this)

    internal val cameraPlugin = CameraAnimationsPlugin(mapboxMap)
    internal val annotationPlugin = AnnotationPlugin(this)
    internal val gesturesPlugin = GesturesPlugin(mapboxMap)
    internal val locationPlugin = LocationComponentPlugin()
    internal val logoPlugin = PluginSettings()
    internal val compassPlugin = PluginSettings()
    internal val attributionPlugin = PluginSettings()
    internal val scaleBarPlugin = PluginSettings()

    val viewAnnotationManager = ViewAnnotationManager(this)

    init {
        setBackgroundColor(Color.rgb(0xE8, 0xE6, 0xE1))
    }

    fun getMapboxMap(): MapboxMap = mapboxMap

    private var downX = 0f
    private var downY = 0f

    /** The map takes every touch: the gestures plugin reads it, and a tap (no move past the touch slop) clicks the annotation under it. */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        gesturesPlugin.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
            }
            MotionEvent.ACTION_UP -> if (Math.hypot((event.x - downX).toDouble(), (event.y - downY).toDouble()) <
                ViewConfiguration.get(context).scaledTouchSlop) {
                annotationPlugin.click(event.x.toDouble(), event.y.toDouble())
            }
        }
        return true
    }
}
