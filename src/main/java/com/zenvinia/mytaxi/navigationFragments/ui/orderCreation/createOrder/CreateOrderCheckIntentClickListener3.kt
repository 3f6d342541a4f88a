/*
 * Handles a dialog button click by closing the dialog and posting the given coordinates as the
 * shared pointFrom with a "lat, lng" label. It then recenters the map on that point, asks the view
 * model for its address and records the point on CreateOrder.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder

import android.app.AlertDialog
import android.view.View
import com.zenvinia.mytaxi.model.map.AbstractMap
import com.zenvinia.mytaxi.model.map.AbstractPosition
import com.zenvinia.mytaxi.model.map.camera.AbstractCameraPosition
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.changeAddress.mapPick.Point

internal class CreateOrderCheckIntentClickListener3(
    private val alertDialog: AlertDialog,
    private val lat: Double,
    private val lng: Double,
    private val order: CreateOrder
) : View.OnClickListener {
    override fun onClick(view: View?) {
        alertDialog.dismiss()
        val position = AbstractPosition(lat, lng)
        // Keeps the map's current zoom. If there is no map or no camera position, this stays null
        // and only the camera move is skipped.
        val cameraPosition = order.theMap.map?.cameraPosition?.zoom?.let { zoom ->
            AbstractCameraPosition(
                position,
                zoom
            )
        }
        order.orderSharedViewModel.pointFrom.postValue(Point(position, "$lat, $lng"))
        if (cameraPosition != null) order.theMap.map?.moveCamera(cameraPosition, true)
        order.viewModel.getAddress(position, false)
        order.lastLoadedPoint = Point(position, "$lat, $lng")
        order.moveReasonWas = AbstractMap.REASON_GESTURE
    }
}
