/*
 * Builds a two-point reorder from the map camera's centre to the given destination, resolves both
 * positions to address text through the view model, stores the order in the fragment's arguments,
 * reloads tariffs for the start position and then dismisses the dialog.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder

import androidx.appcompat.app.AlertDialog
import com.zenvinia.mytaxi.navigationFragments.ui.ordersHistory.data.model.detail.OrderDetail
import com.zenvinia.mytaxi.navigationFragments.ui.ordersHistory.data.model.detail.ReOrder
import uz.mytaxi.core.model.Position

private suspend fun CreateOrderFragment.savePointsToOrder(
    destination: Position,
    dialog: AlertDialog,
) {
    // The start point is wherever the map camera is centred when this runs, not a separately
    // picked location.
    val position: Position = cameraPosition.target
    val from: String = createOrderViewModel.getAddressByPosition(position)
    val to: String = createOrderViewModel.getAddressByPosition(destination)
    val order = ReOrder(
        tariffId,
        listOf(
            OrderDetail.Point(
                OrderDetail.Type.POINT_START,
                from,
                position,
            ),
            OrderDetail.Point(
                OrderDetail.Type.POINT_END,
                to,
                destination,
            ),
        ),
    )
    arguments?.putParcelable("2gis_order", order)
    createOrderViewModel.fetchTariffs(position)
    // Dismissal comes last, so if either address lookup throws, the dialog stays open.
    dialog.dismiss()
}
