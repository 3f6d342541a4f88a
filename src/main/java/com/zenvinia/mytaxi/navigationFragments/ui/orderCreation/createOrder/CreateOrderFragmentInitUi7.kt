package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder

import analytics.Analytics
import android.view.View
import com.zenvinia.mytaxi.model.SmartDestination
import com.zenvinia.mytaxi.navigationFragments.isNetworkConnected
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.changeAddress.mapPick.Point
import format.formatSeconds
import uz.mytaxi.core.model.Position

/**
 * Acts only while the network is connected; otherwise the tap does nothing.
 */
class CreateOrderFragmentInitUi7(private val fragment: CreateOrderFragment) : Function1<SmartDestination, Unit> {
  override fun invoke(it: SmartDestination) {
    if (fragment.requireContext().isNetworkConnected()) {
      fragment.binding.pinHolder.visibility = View.GONE
      // Pickup falls back to the camera position when no point has been resolved yet
      val pickupPoint = fragment.currentPoint ?: Point(fragment.addressTitle, fragment.cameraPosition.position)
      fragment.orderSharedViewModel.selectPoint(pickupPoint)
      // Replaces the whole points list with this single destination.
      fragment.orderSharedViewModel.pointsLiveData.setValue(arrayListOf(Point(it.title, Position(it.lat, it.lng))))
      fragment.stateCallback.state = 2

      // The same map carries both events, so both share one elapsed time value.
      val map = LinkedHashMap<String, Any?>()
      // Milliseconds since session start turned into fractional seconds, e.g. 90500 ms gives 90.5.
      map["time"] = formatSeconds((System.currentTimeMillis() - fragment.sessionStartTime) / 1000.0)
      map["lat"] = fragment.cameraPosition.position.lat
      map["lon"] = fragment.cameraPosition.position.lng
      Analytics.logEvent(map, "click_top_destination_home_page")
      map["lat"] = fragment.cameraPosition.position.lat
      map["lon"] = fragment.cameraPosition.position.lng
      Analytics.logEvent(map, "click_top_destination_set_pickup_view")
    }
  }
}
