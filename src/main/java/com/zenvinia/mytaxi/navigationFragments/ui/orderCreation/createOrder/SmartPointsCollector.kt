/*
 * Moves smart point results from a flow onto the map. SmartPointsCollector stores each Result in
 * the view model's tariffsState, as Success holding the whole response or Failure holding the
 * error. SmartPointsMarkersCollector is given a Resource through `value`. On success it removes
 * every current marker from the map and clears the map of markers, then adds one centred marker
 * per point. Old markers therefore never pile up across updates, and Failure or Progress leaves
 * the current markers in place.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder

import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.navigationFragments.data.models.SmartPointsResponse
import app.data.common.Resource
import app.ui.rotation.MarkerOptions
import com.zenvinia.mytaxi.navigationFragments.getBitmap
import uz.mytaxi.core.model.Position
import kotlinx.coroutines.flow.FlowCollector

internal class SmartPointsMarkersCollector(private val fragment: CreateOrderFragment) {
    lateinit var value: Resource<*>

    fun collect() {
        when (value) {
            is Resource.Success -> {
                val success = value as Resource.Success<*>
                val data = success.data as SmartPointsResponse
                // Markers are removed from the map before the map holding them is cleared;
                // clearing first would lose the references needed to remove them.
                val markers = fragment.smartPointMarkers.values
                markers.forEach { it.remove() }
                fragment.smartPointMarkers.clear()

                // A null point list leaves the map with no smart point markers.
                data.data.smartPoints?.forEach {
                    val markerOptions =
                        MarkerOptions(Position(it.lat, it.lng))
                    markerOptions.icon =
                        getBitmap(
                            fragment.requireContext(),
                            R.drawable.ic_point_marker_circle
                        )
                    markerOptions.anchorX = 0.5f
                    markerOptions.anchorY = 0.5f
                    // Without a map controller no marker is made and the point is not recorded in
                    // smartPointMarkers.
                    fragment.mapOverlayHolder.mapController?.run {
                        val marker = createMarker(markerOptions)
                        // A marker that could not be created is skipped; a created one is keyed by
                        // its point and gets a halo blur only when the point's type is "visible".
                        marker?.let { itMarker ->
                            fragment.smartPointMarkers[it] = itMarker
                            itMarker.setHaloBlur(it.type == "visible")
                        }
                    }
                }
            }
            is Resource.Progress -> Unit
            is Resource.Failure -> Unit
        }
    }
}

class SmartPointsCollector(
    private val model: CreateOrderViewModel,
) : FlowCollector<Result<SmartPointsResponse>> {

    override suspend fun emit(value: Result<SmartPointsResponse>) {
        value.onSuccess {
            model.tariffsState.value = Resource.Success(it)
        }
        value.onFailure {
            model.tariffsState.value = Resource.Failure(it)
        }
    }
}
