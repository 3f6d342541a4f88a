package com.zenvinia.mytaxi.model.map.polyline

import android.graphics.Color
import com.zenvinia.mytaxi.model.map.AbstractPosition

/**
 * A route line to draw, independent of the map library: its points in order, colour and width
 * (in pixels).
 */
class AbstractPolylineOptions {
    val points = arrayListOf<AbstractPosition>()
    var color: Int = Color.BLACK
    var width: Float = 10f

    fun addAll(positions: Collection<AbstractPosition>): AbstractPolylineOptions {
        points.addAll(positions)
        return this
    }
}
