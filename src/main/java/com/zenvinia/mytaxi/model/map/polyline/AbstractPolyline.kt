package com.zenvinia.mytaxi.model.map.polyline

import com.zenvinia.mytaxi.model.map.camera.AbstractBounds

abstract class AbstractPolyline {
    abstract fun remove()
    /**
     * Each subclass supplies its own bounds, built from the points it includes.
     */
    abstract val bounds: AbstractBounds
}
