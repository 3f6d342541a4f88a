package com.zenvinia.mytaxi.model.map.polyline

import android.animation.ValueAnimator
import android.graphics.Color
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions

/**
 * Draws a route on a Google map as a grey line that a black line then runs along, point by point.
 * One route at a time: a new one, or stopAndRemovePolyLine, removes the previous.
 */
class MapAnimator private constructor() {
    private var background: Polyline? = null
    private var foreground: Polyline? = null
    private var animator: ValueAnimator? = null

    fun animateRoute(map: GoogleMap, route: List<LatLng>) {
        stopAndRemovePolyLine()
        if (route.isEmpty()) return
        background = map.addPolyline(PolylineOptions().addAll(route).color(Color.LTGRAY).width(10f))
        val line = map.addPolyline(PolylineOptions().add(route[0]).color(Color.BLACK).width(10f))
        foreground = line
        animator = ValueAnimator.ofInt(1, route.size).apply {
            duration = ANIMATION_MS
            addUpdateListener { line.points = route.subList(0, it.animatedValue as Int) }
            start()
        }
    }

    fun stopAndRemovePolyLine() {
        animator?.cancel()
        animator = null
        background?.remove()
        background = null
        foreground?.remove()
        foreground = null
    }

    companion object {
        private const val ANIMATION_MS = 2000L
        private val instance = MapAnimator()

        @JvmStatic
        fun getInstance(): MapAnimator = instance
    }
}
