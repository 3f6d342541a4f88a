/*
 * Mutable pair of a map position and a zoom level.
 */
package com.zenvinia.mytaxi.model.map.camera

import com.zenvinia.mytaxi.model.map.AbstractPosition

class AbstractCameraPosition(
    var position: AbstractPosition,
    var zoom: Float
)
