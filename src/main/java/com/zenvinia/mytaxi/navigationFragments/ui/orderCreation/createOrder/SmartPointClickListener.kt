/*
 * Handles marker taps by looking for smart points whose marker equals the tapped one. The camera
 * moves to the first match and the move reason becomes a marker click. It returns true in every
 * case, including taps that match no smart point.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder

import com.zenvinia.mytaxi.model.map.AbstractMap
import com.zenvinia.mytaxi.model.map.GoogleMarker
import com.zenvinia.mytaxi.model.map.camera.MarkerClickListener

class SmartPointClickListener(private val owner: SetupMapCallback) : MarkerClickListener {
    override fun onClick(m: GoogleMarker): Boolean {
        val matches = owner.createOrder.smartPoints.values
            .filter { it.marker == m.marker }

        if (matches.isNotEmpty()) {
            owner.createOrder.theMap.map?.moveCamera(matches[0].position, true)
            owner.createOrder.moveReasonWas = AbstractMap.REASON_MARKER_CLICK
        }

        return true
    }
}
