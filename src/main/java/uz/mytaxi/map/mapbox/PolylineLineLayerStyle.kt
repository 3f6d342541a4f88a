package uz.mytaxi.map.mapbox

import com.mapbox.maps.extension.style.layers.generated.LineLayerDsl
import com.mapbox.maps.extension.style.layers.properties.generated.LineCap
import com.mapbox.maps.extension.style.layers.properties.generated.LineJoin

/**
 * Style block for the polyline's line layer: color, round cap and join, and width.
 */
internal class PolylineLineLayerStyle(
    private val lineWidth: Double,
    private val lineColor: Int,
) : (LineLayerDsl) -> Unit {

    /**
     * The round cap and join keep the ends and bends of a wide line rounded instead of squared
     * off. lineWidth is in screen pixels.
     */
    override fun invoke(lineLayer: LineLayerDsl) {
        lineLayer.lineColor(lineColor)
        lineLayer.lineCap(LineCap.ROUND)
        lineLayer.lineJoin(LineJoin.ROUND)
        lineLayer.lineWidth(lineWidth)
    }
}
