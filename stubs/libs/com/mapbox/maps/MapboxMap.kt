// Stand-in for com.mapbox.maps.MapboxMap (Mapbox Maps 10, not served; the real one drives a
// native renderer): keeps the style, the camera and its zoom bounds, so the app's camera and
// style calls read back what was set. cameraForCoordinates fits the points into the view and
// pixelForCoordinate places a point in it with Web Mercator, as the real map does.
package com.mapbox.maps

import android.os.Handler
import android.os.Looper
import com.mapbox.bindgen.ExpectedFactory
import com.mapbox.geojson.Point
import kotlin.math.PI
import kotlin.math.ln
import kotlin.math.log2
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.tan

class MapboxMap internal constructor(private val mapView: MapView) {
    internal val owner: MapView
        get() = mapView

    private var style: Style? = null
    private val pendingStyleCallbacks = ArrayList<Style.OnStyleLoaded>()
    internal val styleLoadedHooks = ArrayList<(Style) -> Unit>()
    private var minZoom = MIN_ZOOM
    private var maxZoom = MAX_ZOOM
    private var camera = CameraState(Point.fromLngLat(0.0, 0.0), EdgeInsets(0.0, 0.0, 0.0, 0.0), 0.0, 0.0, 0.0)

    val cameraState: CameraState
        get() = camera

    /** The loaded style, or null until loadStyleUri has finished loading one. */
    fun getStyle(): Style? = style

    fun getStyle(onStyleLoaded: Style.OnStyleLoaded) {
        val loaded = style
        if (loaded != null) onStyleLoaded.onStyleLoaded(loaded) else pendingStyleCallbacks.add(onStyleLoaded)
    }

    /** Loads the style on the main thread's next turn, as the real map loads it asynchronously. */
    @JvmOverloads
    fun loadStyleUri(styleUri: String, onStyleLoaded: Style.OnStyleLoaded? = null) {
        Handler(Looper.getMainLooper()).post {
            val loaded = Style(styleUri)
            style = loaded
            styleLoadedHooks.forEach { it(loaded) }
            val callbacks = ArrayList(pendingStyleCallbacks)
            pendingStyleCallbacks.clear()
            onStyleLoaded?.onStyleLoaded(loaded)
            callbacks.forEach { it.onStyleLoaded(loaded) }
        }
    }

    /** Moves the camera at once; zoom is clamped to the bounds. */
    fun setCamera(cameraOptions: CameraOptions) {
        camera = resolve(cameraOptions)
    }

    fun setBounds(options: CameraBoundsOptions) {
        minZoom = options.minZoom ?: MIN_ZOOM
        maxZoom = options.maxZoom ?: MAX_ZOOM
        camera = camera.copy(zoom = clampZoom(camera.zoom))
    }

    /** The center and zoom that show all the points inside the view less the padding. */
    fun cameraForCoordinates(coordinates: List<Point>, padding: EdgeInsets): CameraOptions {
        if (coordinates.isEmpty()) return CameraOptions.Builder().build()
        val west = coordinates.minOf { it.longitude() }
        val east = coordinates.maxOf { it.longitude() }
        val southY = coordinates.minOf { mercatorY(it.latitude()) }
        val northY = coordinates.maxOf { mercatorY(it.latitude()) }
        val centerLat = latitudeOf((southY + northY) / 2)
        val center = Point.fromLngLat((west + east) / 2, centerLat)
        val width = mapView.width - padding.left - padding.right
        val height = mapView.height - padding.top - padding.bottom
        var zoom = camera.zoom
        if (width > 0 && height > 0) {
            // World size in pixels at zoom z is TILE * 2^z; x spans 360 degrees, y spans 2*PI.
            val zx = if (east > west) log2(width * 360.0 / ((east - west) * TILE)) else maxZoom
            val zy = if (northY > southY) log2(height * 2 * PI / ((northY - southY) * TILE)) else maxZoom
            zoom = min(zx, zy)
        }
        return CameraOptions.Builder().center(center).zoom(clampZoom(zoom)).padding(padding).bearing(0.0).pitch(0.0).build()
    }

    /** Where the point shows in the view, in pixels: the camera's center is the middle of the padded view. */
    fun pixelForCoordinate(coordinate: Point): ScreenCoordinate {
        val world = TILE * 2.0.pow(camera.zoom)
        val padding = camera.padding
        val x = padding.left + (mapView.width - padding.left - padding.right) / 2 +
            (coordinate.longitude() - camera.center.longitude()) / 360.0 * world
        val y = padding.top + (mapView.height - padding.top - padding.bottom) / 2 -
            (mercatorY(coordinate.latitude()) - mercatorY(camera.center.latitude())) / (2 * PI) * world
        return ScreenCoordinate(x, y)
    }

    internal fun resolve(options: CameraOptions): CameraState = CameraState(
        center = options.center ?: camera.center,
        padding = options.padding ?: camera.padding,
        zoom = clampZoom(options.zoom ?: camera.zoom),
        bearing = options.bearing ?: camera.bearing,
        pitch = options.pitch ?: camera.pitch,
    )

    /** Moves the centre by a finger's step in pixels (its last position less its new one). */
    internal fun pan(distanceX: Double, distanceY: Double) {
        val world = TILE * 2.0.pow(camera.zoom)
        val center = camera.center
        val latitude = latitudeOf(mercatorY(center.latitude()) - distanceY * 2 * PI / world)
        camera = camera.copy(center = Point.fromLngLat(center.longitude() + distanceX * 360 / world, latitude))
    }

    internal fun setCameraState(state: CameraState) {
        camera = state
    }

    private fun clampZoom(zoom: Double): Double = max(minZoom, min(maxZoom, zoom))

    companion object {
        private const val MIN_ZOOM = 0.0
        private const val MAX_ZOOM = 22.0
        private const val TILE = 512.0

        private fun mercatorY(latitude: Double): Double = ln(tan(PI / 4 + Math.toRadians(latitude) / 2))

        private fun latitudeOf(y: Double): Double = Math.toDegrees(2 * kotlin.math.atan(kotlin.math.exp(y)) - PI / 2)

        /** Clears the tile cache of these options; there is none here, so it reports success. */
        @JvmStatic
        fun clearData(resourceOptions: ResourceOptions, callback: AsyncOperationResultCallback) {
            callback.run(ExpectedFactory.createNone())
        }
    }
}
