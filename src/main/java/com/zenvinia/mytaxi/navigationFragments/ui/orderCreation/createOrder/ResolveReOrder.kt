/*
 * Builds a two-point start-to-end reorder route from coordinates held in Ref holders, looking up
 * an address for each point. It stores the route in the fragment arguments and then fetches
 * tariffs for the start.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder

import com.zenvinia.mytaxi.navigationFragments.ui.ordersHistory.data.model.detail.OrderDetail
import com.zenvinia.mytaxi.navigationFragments.ui.ordersHistory.data.model.detail.ReOrder
import kotlin.jvm.internal.Ref
import uz.mytaxi.core.model.Position

suspend fun resolveReOrder(
    fragment: CreateOrderFragment,
    startLat: Ref.ObjectRef<Double>,
    startLng: Ref.ObjectRef<Double>,
    endLat: Ref.ObjectRef<Double>,
    endLng: Ref.ObjectRef<Double>,
    tariffId: Ref.ObjectRef<Int?>,
) {
    // All four coordinate refs must hold values. A null element throws here, before any address
    // lookup.
    val startPosition = Position(startLat.element!!, startLng.element!!)
    val start = fragment.createOrderViewModel.getAddressByPosition(startPosition).let {
        OrderDetail.Point(
            OrderDetail.Type.POINT_START, it, startPosition
        )
    }
    val endPosition = Position(endLat.element!!, endLng.element!!)
    val end = fragment.createOrderViewModel.getAddressByPosition(endPosition).let {
        OrderDetail.Point(
            OrderDetail.Type.POINT_END, it, endPosition
        )
    }
    // The route is handed over through the fragment arguments
    fragment.arguments?.putParcelable("2gis_order", ReOrder(tariffId.element, listOf(start, end)))
    // Tariffs are fetched for the start position after the route is stored. This also runs when
    // arguments is null and nothing was stored.
    fragment.createOrderViewModel.fetchTariffs(startPosition)
}
