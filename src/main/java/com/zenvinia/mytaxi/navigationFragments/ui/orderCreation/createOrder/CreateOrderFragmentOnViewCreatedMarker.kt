/*
 * Wraps mapController.createMarker as a function value, so marker creation can be passed wherever
 * a MarkerOptions-taking function is expected.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder

import app.ui.rotation.MarkerOptions
import map.overlay.MapController

/**
 * Delegates to mapController.createMarker and returns its result unchanged.
 */
class CreateOrderFragmentOnViewCreatedMarker(private val mapController: MapController) : Function1<MarkerOptions, Any?> {
  override fun invoke(markerOptions: MarkerOptions) = mapController.createMarker(markerOptions)
}
