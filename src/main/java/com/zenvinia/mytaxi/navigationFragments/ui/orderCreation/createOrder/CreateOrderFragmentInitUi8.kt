package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder

import com.zenvinia.mytaxi.model.SmartDestination
import com.zenvinia.mytaxi.navigationFragments.isNetworkConnected
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.changeAddress.mapPick.Point
import uz.mytaxi.core.model.Position

/**
 * Same as CreateOrderFragmentInitUi7, but leaves the pin visible and logs no analytics.
 */
class CreateOrderFragmentInitUi8(private val fragment: CreateOrderFragment) : Function1<SmartDestination, Unit> {
  override fun invoke(it: SmartDestination) {
    if (fragment.requireContext().isNetworkConnected()) {
      // Pickup falls back to the camera position when no point has been resolved yet
      val pickupPoint = fragment.currentPoint ?: Point(fragment.addressTitle, fragment.cameraPosition.position)
      fragment.orderSharedViewModel.selectPoint(pickupPoint)
      // The destination list becomes just this one point.
      fragment.orderSharedViewModel.pointsLiveData.setValue(arrayListOf(Point(it.title, Position(it.lat, it.lng))))
      fragment.stateCallback.state = 2
    }
  }
}
