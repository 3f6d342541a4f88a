package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder

import app.ui.rotation.MapMarker
import app.ui.rotation.MarkerOptions
import com.zenvinia.mytaxi.navigationFragments.data.models.Taxi
import com.zenvinia.mytaxi.ui.interactor.NearTaxiInteractor
import map.overlay.MapController

/** Puts a marker for each nearby taxi on the order screen's map. */
internal class NearTaxisMarkerUpdater(private val controller: MapController) : (MarkerOptions) -> MapMarker {
    override fun invoke(options: MarkerOptions): MapMarker = controller.createMarker(options)
}

/** Shows the nearby taxis of an answer, moving the markers already on the map. */
internal fun NearTaxiInteractor.showTaxis(taxis: List<Taxi>?, createMarker: (MarkerOptions) -> MapMarker) =
    updateTaxis(taxis, createMarker)
