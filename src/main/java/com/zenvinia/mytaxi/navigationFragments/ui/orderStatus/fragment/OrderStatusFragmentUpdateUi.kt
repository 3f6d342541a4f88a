/*
 * Handles an order-detail update. When the result succeeds with data and no rating dialog is
 * attached, it clears the map, saves the order with an overwritten status, shows the rating dialog
 * and stops status updates. Any other result does nothing.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderStatus.fragment

import app.common.OrderStatusSocket
import common.Resource
import com.zenvinia.mytaxi.model.order.OrderDetailDTO
import com.zenvinia.mytaxi.navigationFragments.getFragmentManagerOrNull
import com.zenvinia.mytaxi.navigationFragments.ui.orderStatus.rateOrder.RateOrderDialogFragment
import com.zenvinia.mytaxi.util.Status
import mapper.toOrderEntity

internal class OrderStatusFragmentUpdateUi(
    private val fragment: OrderStatusFragment,
) : (Resource<*>) -> Unit {
    override fun invoke(resource: Resource<*>) {
        // A missing fragment manager counts as no dialog being shown.
        val shown = fragment.getFragmentManagerOrNull()
            ?.findFragmentByTag("RateOrderDialogFragment") != null

        if (resource.status == Status.SUCCESS) {
            (resource.data as OrderDetailDTO?)?.let { orderDetailDTO ->
                if (!shown) {
                    // An exception skips every later step, so the socket may stay connected.
                    try {
                        fragment.mapHolder.controller?.clear()
                        val order = orderDetailDTO.order.toOrderEntity()
                        // The saved entity and the dialog share this same order object.
                        order.status = 109
                        fragment.orderViewModel.saveOrderDatabase(order)
                        RateOrderDialogFragment().apply {
                            this.order = order
                            driverId = orderDetailDTO.order.driver?.id
                            // Without a fragment manager the dialog is not shown, but the pause
                            // and disconnect below still run.
                            fragment.getFragmentManagerOrNull()?.let { manager ->
                                show(manager, "RateOrderDialogFragment")
                            }
                        }
                        // The ride is over: the status polls and the socket stop.
                        fragment.presenter.pause(fragment)
                        OrderStatusSocket.disconnect("Order Finished")
                    } catch (e: Exception) {
                        // failures while finishing the order are ignored
                    }
                }
            }
        }
    }
}
