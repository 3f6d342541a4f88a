/*
 * Marker options: a position plus an optional icon of generic type I, rotation, anchors and
 * z-index, each null until set.
 */
package com.zenvinia.mytaxi.model.map.marker

import uz.mytaxi.core.model.BaseTaxiLocation
import com.zenvinia.mytaxi.model.map.AbstractPosition

class AbstractMarkerOptions<I>(var latLng: AbstractPosition) {
    /**
     * Copies the latitude and longitude of a BaseTaxiLocation into a new AbstractPosition.
     */
    constructor(latLng: BaseTaxiLocation) : this(
        AbstractPosition(
            latLng.latitude,
            latLng.longitude
        )
    )

    var icon: I? = null
    var rotation: Float? = null
    var anchorX: Float? = null
    var anchorY: Float? = null
    var zIndex: Int? = null
}
