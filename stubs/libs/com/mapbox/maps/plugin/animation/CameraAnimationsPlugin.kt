// Stand-in for com.mapbox.maps.plugin.animation (Mapbox Maps 10, not served): eases the camera of
// the placeholder map. An ease runs one ValueAnimator over the given duration that moves the
// center, zoom and other given fields from where they are to the target (zoom clamped to the
// map's bounds); it reports each animated camera field to the lifecycle listeners, the zoom to
// the zoom listeners, and runs the caller's animator listener. A new ease interrupts a running one.
package com.mapbox.maps.plugin.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.CameraState
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap

enum class CameraAnimatorType { CENTER, ZOOM, ANCHOR, PADDING, BEARING, PITCH }

fun interface CameraAnimatorChangeListener<T> {
    fun onChanged(updatedValue: T)
}

interface CameraAnimationsLifecycleListener {
    fun onAnimatorStarting(type: CameraAnimatorType, animator: ValueAnimator, owner: String?)

    fun onAnimatorInterrupting(
        type: CameraAnimatorType,
        runningAnimator: ValueAnimator,
        runningAnimatorOwner: String?,
        newAnimator: ValueAnimator,
        newAnimatorOwner: String?,
    )

    fun onAnimatorEnding(type: CameraAnimatorType, animator: ValueAnimator, owner: String?)

    fun onAnimatorCancelling(type: CameraAnimatorType, animator: ValueAnimator, owner: String?)
}

class MapAnimationOptions private constructor(
    val owner: String?,
    val duration: Long?,
    val startDelay: Long?,
    val animatorListener: Animator.AnimatorListener?,
) {
    class Builder {
        private var owner: String? = null
        private var duration: Long? = null
        private var startDelay: Long? = null
        private var animatorListener: Animator.AnimatorListener? = null

        fun owner(owner: String?): Builder = apply { this.owner = owner }
        fun duration(duration: Long): Builder = apply { this.duration = duration }
        fun startDelay(startDelay: Long): Builder = apply { this.startDelay = startDelay }
        fun animatorListener(listener: Animator.AnimatorListener?): Builder = apply { this.animatorListener = listener }
        fun build(): MapAnimationOptions = MapAnimationOptions(owner, duration, startDelay, animatorListener)
    }
}

class CameraAnimationsPlugin internal constructor(private val map: MapboxMap) {
    private val zoomListeners = ArrayList<CameraAnimatorChangeListener<in Double>>()
    private val lifecycleListeners = ArrayList<CameraAnimationsLifecycleListener>()
    private var running: Running? = null

    private class Running(val animator: ValueAnimator, val owner: String?, val types: List<CameraAnimatorType>)

    fun addCameraZoomChangeListener(listener: CameraAnimatorChangeListener<in Double>) {
        zoomListeners.add(listener)
    }

    fun removeCameraZoomChangeListener(listener: CameraAnimatorChangeListener<in Double>) {
        zoomListeners.remove(listener)
    }

    fun addCameraAnimationsLifecycleListener(listener: CameraAnimationsLifecycleListener) {
        lifecycleListeners.add(listener)
    }

    fun removeCameraAnimationsLifecycleListener(listener: CameraAnimationsLifecycleListener) {
        lifecycleListeners.remove(listener)
    }

    internal fun easeTo(options: CameraOptions, animationOptions: MapAnimationOptions?) {
        val start = map.cameraState
        val target = map.resolve(options)
        val owner = animationOptions?.owner
        val types = ArrayList<CameraAnimatorType>()
        if (options.center != null) types.add(CameraAnimatorType.CENTER)
        if (options.zoom != null) types.add(CameraAnimatorType.ZOOM)
        if (options.padding != null) types.add(CameraAnimatorType.PADDING)
        if (options.bearing != null) types.add(CameraAnimatorType.BEARING)
        if (options.pitch != null) types.add(CameraAnimatorType.PITCH)

        // This single animator drives every field, so each lifecycle callback, whatever its type,
        // gets this same animator. The real plugin makes a separate animator for each camera
        // property it moves.
        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.duration = animationOptions?.duration ?: DEFAULT_DURATION
        animationOptions?.startDelay?.let { animator.startDelay = it }
        val current = Running(animator, owner, types)

        running?.let { old ->
            for (type in old.types) {
                lifecycleListeners.toList().forEach {
                    it.onAnimatorInterrupting(type, old.animator, old.owner, animator, owner)
                }
            }
            old.animator.cancel()
        }
        running = current

        animator.addUpdateListener { a ->
            map.setCameraState(interpolate(start, target, a.animatedFraction.toDouble()))
            if (CameraAnimatorType.ZOOM in types) notifyZoom()
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            private var cancelled = false

            override fun onAnimationStart(animation: Animator) {
                types.forEach { type -> lifecycleListeners.toList().forEach { it.onAnimatorStarting(type, animator, owner) } }
            }

            override fun onAnimationCancel(animation: Animator) {
                cancelled = true
                types.forEach { type -> lifecycleListeners.toList().forEach { it.onAnimatorCancelling(type, animator, owner) } }
            }

            override fun onAnimationEnd(animation: Animator) {
                if (!cancelled) {
                    map.setCameraState(target)
                    if (CameraAnimatorType.ZOOM in types) notifyZoom()
                }
                if (running === current) running = null
                types.forEach { type -> lifecycleListeners.toList().forEach { it.onAnimatorEnding(type, animator, owner) } }
            }
        })
        animationOptions?.animatorListener?.let { animator.addListener(it) }
        animator.start()
    }

    private fun notifyZoom() {
        val zoom = map.cameraState.zoom
        zoomListeners.toList().forEach { it.onChanged(zoom) }
    }

    private companion object {
        const val DEFAULT_DURATION = 300L

        fun lerp(a: Double, b: Double, f: Double): Double = a + (b - a) * f

        fun interpolate(from: CameraState, to: CameraState, f: Double): CameraState = CameraState(
            center = Point.fromLngLat(
                lerp(from.center.longitude(), to.center.longitude(), f),
                lerp(from.center.latitude(), to.center.latitude(), f),
            ),
            padding = EdgeInsets(
                lerp(from.padding.top, to.padding.top, f),
                lerp(from.padding.left, to.padding.left, f),
                lerp(from.padding.bottom, to.padding.bottom, f),
                lerp(from.padding.right, to.padding.right, f),
            ),
            zoom = lerp(from.zoom, to.zoom, f),
            bearing = lerp(from.bearing, to.bearing, f),
            pitch = lerp(from.pitch, to.pitch, f),
        )
    }
}

val MapView.camera: CameraAnimationsPlugin
    get() = cameraPlugin

/** Eases the camera of this map to the options (300 ms unless the animation options say). */
fun MapboxMap.easeTo(cameraOptions: CameraOptions, animationOptions: MapAnimationOptions? = null) {
    owner.cameraPlugin.easeTo(cameraOptions, animationOptions)
}
