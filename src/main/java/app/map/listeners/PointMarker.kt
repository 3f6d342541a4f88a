/*
 * Adapts a Mapbox point annotation to the MapMarker contract by casting the inherited marker to
 * PointAnnotation on every access. The setters for position, size and rotation change the
 * annotation and then push it with annotationManager.update. While annotationManager is null,
 * changes stay on the annotation object only. The item Block and the MarkerAnimator are each
 * created on first access and reused afterwards, and remove tears down all three.
 */
package app.map.listeners

import android.graphics.Bitmap
import app.ui.rotation.MapMarker
import app.ui.rotation.MarkerAnimator
import com.mapbox.maps.plugin.annotation.generated.PointAnnotation
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager
import common.Block
import common.toPoint
import common.toPosition
import kotlin.math.min
import logging.Logger
import uz.mytaxi.core.model.Position

class PointMarker : MapMarker() {
    var annotationManager: PointAnnotationManager? = null
    var cachedItems: Block? = null
    var animators: MarkerAnimator? = null
    override fun getItems(): Block {
            var res = cachedItems
            if (res == null) { res = Block().also { cachedItems = it } }
            return res
        }

    override fun getPosition(): Position {
        return (marker as PointAnnotation).point.toPosition() }

    override fun setPosition(position: Position) {
        Logger.forest.setTag("MapboxMarkerLogP")
        Logger.forest.log("setRotation: value=" + position)
        val marker = marker as PointAnnotation
        marker.point = position.toPoint()
        annotationManager?.update(marker) }

    override fun setSize(size: Float) {
        // Divides size by 16.25 and clamps the result to 0.01..1.75: a size of 13 gives 0.8, 40
        // gives 1.75, and 0 or a negative size gives 0.01.
        val sizeScale = min(size / 16.25f, 1.75f).coerceIn(0.01f..1.75f)
        (marker as PointAnnotation).iconSize = sizeScale.toDouble()
        annotationManager?.update(marker as PointAnnotation) }

    override fun setIcon(bitmap: Bitmap): PointAnnotation {
        val marker = (marker as PointAnnotation)
        marker.iconImageBitmap = bitmap
        return marker }

    override fun remove() {
        val marker = marker as PointAnnotation
        annotationManager?.delete(marker) // Cancel animations.
        getAnimator().also {
            it.animator1?.cancel()
            it.animator2?.cancel() } // Clear items (data).
        items.list.clear() }

    override fun getAnimator(): MarkerAnimator {
        var res = animators
        if (res == null) { res = MarkerAnimator().also { animators = it } }
        return res
    }

    // Rotation.
    override fun getRotation() = (marker as PointAnnotation).iconRotate!!.toFloat()
    /**
     * getRotation above reads iconRotate with !!, so it throws until a rotation has been set, for
     * example here.
     */
    override fun setRotation(value: Float) {
        Logger.forest.setTag("MapboxMarkerLogR")
        Logger.forest.log("setRotation: value=" + value)
        val marker = marker as PointAnnotation
        marker.iconRotate = value.toDouble()
        annotationManager?.update(marker) } // Text size.

    /**
     * Truncates the text size to an Int and gives 0 when none is set.
     */
    val textSizeInt: Int
        get() = (marker as PointAnnotation).textSize?.toInt() ?: 0 // Blur.
    /**
     * This does not call update, so the blur reaches the map only with the next update from
     * another setter.
     */
    fun setHaloBlur(value: Boolean) { (marker as PointAnnotation).iconHaloBlur = if (value) 1.0 else 0.0 }
}
