/*
 * Collects positions in insertion order, keeping duplicates, to describe a bounded area.
 */
package com.zenvinia.mytaxi.model.map.camera

import com.zenvinia.mytaxi.model.map.AbstractPosition

class AbstractBounds {
    val points = arrayListOf<AbstractPosition>()

    fun include(position: AbstractPosition) {
        points.add(position)
    }
}
