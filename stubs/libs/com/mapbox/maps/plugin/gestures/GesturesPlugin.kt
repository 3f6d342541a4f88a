// Stand-in for com.mapbox.maps.plugin.gestures (Mapbox Maps 10, not served): the gesture settings
// and the move listeners the app registers. The map view's touches go through the gestures
// library's AndroidGesturesManager (served); a one-finger drag, while scrolling is enabled, tells
// the move listeners its begin, each step and its end, and each step not consumed by a listener
// pans the camera by the finger's distance, as the real plugin does.
package com.mapbox.maps.plugin.gestures

import android.view.MotionEvent
import com.mapbox.android.gestures.AndroidGesturesManager
import com.mapbox.android.gestures.MoveGestureDetector
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap

interface OnMoveListener {
    fun onMoveBegin(detector: MoveGestureDetector)

    fun onMove(detector: MoveGestureDetector): Boolean

    fun onMoveEnd(detector: MoveGestureDetector)
}

class GesturesPlugin internal constructor(private val map: MapboxMap) {
    var rotateEnabled: Boolean = true
    var pitchEnabled: Boolean = true
    var scrollEnabled: Boolean = true
    var pinchToZoomEnabled: Boolean = true

    private val moveListeners = ArrayList<OnMoveListener>()

    val onMoveListeners: List<OnMoveListener>
        get() = moveListeners

    fun addOnMoveListener(listener: OnMoveListener) {
        moveListeners.add(listener)
    }

    fun removeOnMoveListener(listener: OnMoveListener) {
        moveListeners.remove(listener)
    }

    private val manager by lazy {
        AndroidGesturesManager(map.owner.context).apply {
            setMoveGestureListener(object : MoveGestureDetector.OnMoveGestureListener {
                override fun onMoveBegin(detector: MoveGestureDetector): Boolean {
                    if (!scrollEnabled) return false
                    moveListeners.toList().forEach { it.onMoveBegin(detector) }
                    return true
                }

                override fun onMove(detector: MoveGestureDetector, distanceX: Float, distanceY: Float): Boolean {
                    if (moveListeners.toList().any { it.onMove(detector) }) return true
                    map.pan(distanceX.toDouble(), distanceY.toDouble())
                    return true
                }

                override fun onMoveEnd(detector: MoveGestureDetector, velocityX: Float, velocityY: Float) {
                    moveListeners.toList().forEach { it.onMoveEnd(detector) }
                }
            })
        }
    }

    internal fun onTouchEvent(event: MotionEvent): Boolean = manager.onTouchEvent(event)
}

val MapView.gestures: GesturesPlugin
    get() = gesturesPlugin
