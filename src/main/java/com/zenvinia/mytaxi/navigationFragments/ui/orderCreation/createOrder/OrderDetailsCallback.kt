/*
 * Invoking it passes the stored order detail to the callback, or does nothing when the detail is
 * null.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder

import com.zenvinia.mytaxi.model.order.OrderDetailDTO

class OrderDetailsCallback(
    private val dto: OrderDetailDTO?,
    private val callback: (OrderDetailDTO) -> Unit,
) {

    suspend operator fun invoke() {
        dto?.let {
            callback(it)
        }
    }
}
