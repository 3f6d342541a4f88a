/*
 * Starts observing an order by id, or leaves the screen when there is no id.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderStatus.fragment

import androidx.navigation.fragment.findNavController

internal suspend fun loadOrder(orderId: Long?, fragment: OrderStatusFragment) {
    if (orderId != null) {
        // Each emission goes to a new OrderUpdateCallback.
        fragment.presenter.observeOrder(orderId, OrderUpdateCallback(fragment))
        return
    } else {
        fragment.findNavController().navigateUp()
    }
}
