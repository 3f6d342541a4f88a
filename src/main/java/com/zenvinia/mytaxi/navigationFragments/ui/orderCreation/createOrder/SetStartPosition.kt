/*
 * Makes a position the new start: it fetches tariffs, publishes the selected point, moves the
 * marker, requests the address and records the last point.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder

import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.changeAddress.mapPick.Point
import uz.mytaxi.core.model.Position

suspend fun setStartPosition(fragment: CreateOrderFragment, position: Position) {
    fragment.createOrderViewModel.fetchTariffs(position)
    fragment.orderSharedViewModel.selectedPointLiveData.value =
        Point(fragment.createOrderViewModel.getAddressByPosition(position), position)
    fragment.mapOverlayHolder.mapController?.animateMarkerDefault(position, true)
    fragment.createOrderViewModel.getAddress(position, false)
    // Performs a second address lookup rather than reusing the point published above.
    fragment.lastPoint = Point(
        fragment.createOrderViewModel.getAddressByPosition(position),
        position,
    )
    fragment.selectedCategoryId = 1
}
