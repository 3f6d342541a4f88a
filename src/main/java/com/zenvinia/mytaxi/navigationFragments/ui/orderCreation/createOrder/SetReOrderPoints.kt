/*
 * Builds a reorder route from one start position and a list of arrival points. It stores the route
 * with the fragment's current tariff id in the arguments, then fetches tariffs for the start.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder

import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.changeAddress.mapPick.Point
import com.zenvinia.mytaxi.navigationFragments.ui.ordersHistory.data.model.detail.OrderDetail
import com.zenvinia.mytaxi.navigationFragments.ui.ordersHistory.data.model.detail.ReOrder
import uz.mytaxi.core.model.Position

suspend fun setReOrderPoints(fragment: CreateOrderFragment, position: Position, positions: ArrayList<Point>) {
    // Only the start needs an address lookup, and the function suspends until it returns.
    val start = fragment.createOrderViewModel.getAddressByPosition(position).let {
        OrderDetail.Point(
            OrderDetail.Type.POINT_START,
            it,
            position,
        )
    }
    // Arrival points already carry their address
    val arrivals: List<OrderDetail.Point> =
        positions.map {
            OrderDetail.Point(
                OrderDetail.Type.POINT_END,
                it.address,
                it.position,
            )
        }
    // The start always comes first. For example, two arrivals give a three-point route, and an
    // empty list gives just the start.
    val points = mutableListOf(start) + arrivals
    val items = ReOrder(fragment.tariffId, points)
    fragment.arguments?.putParcelable(
        "2gis_order",
        items,
    )
    fragment.createOrderViewModel.fetchTariffs(position)
}
