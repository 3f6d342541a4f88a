/*
 * Reveals a route on a Mapbox map: construction launches a coroutine in the given scope that
 * pushes an ever-longer prefix of the points into the GeoJsonSource.
 */
package uz.mytaxi.map.mapbox

import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PolylineAnimator(
    private var source: GeoJsonSource,
    points: ArrayList<Point>,
    private val scope: CoroutineScope
) {

    private var points: List<Point> = points

    /**
     * Copy-on-write, so other threads can read the drawn prefix while the coroutine appends to it.
     */
    @JvmField var drawnPoints = CopyOnWriteArrayList<Point>()

    init {
        scope.launch {
            animate(3000L)
        }
    }

    // Reveals the line one point at a time, splitting the duration evenly between the points.
    private suspend fun animate(durationMillis: Long) {
        for (point in points) {
            drawnPoints.add(point)
            val lineString = LineString.fromLngLats(drawnPoints)
            source.geometry(lineString)
            // Integer division: 3000 ms over 7 points waits 428 ms per step; an empty list skips
            // the loop, so nothing divides by zero.
            val delayMillis = durationMillis / points.size
            delay(delayMillis)
        }
    }
}
