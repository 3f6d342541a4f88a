/*
 * Observer callback that, for a non-null point, builds a camera position from the point's position
 * and the fragment's current zoom. It stores that position on the fragment, animates the map to it
 * and then runs the fragment's camera-idle handling.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder

import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.changeAddress.mapPick.Point
import com.zenvinia.mytaxi.model.map.camera.AbstractCameraPosition

@Suppress("UNCHECKED_CAST")
class SubscribeToViewModel12(private val fragment: CreateOrderFragment) : Function1<Any?, Unit> {

    override fun invoke(it: Any?) {
        (it as Point?)?.apply {
            val cameraPosition = AbstractCameraPosition(this.position, fragment.mapZoom)
            fragment.cameraPosition = cameraPosition
            fragment.mapOverlayHolder.mapController?.animateRouteDefault(cameraPosition)
            fragment.onCameraIdle()
        }
    }
}
