/*
 * Passes the holder's active order to the onOrder callback, and does nothing when the holder has
 * no active order.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder

import app.model2.OrderSyncResponse as OrderResultHolder
import com.zenvinia.mytaxi.model.order.SyncOrder as ActiveOrder

internal suspend fun CreateOrderViewModel.handleActiveOrderSuccess(
    holder: OrderResultHolder,
    onOrder: (ActiveOrder) -> Unit,
) {
    holder.activeOrder?.let(onOrder)
}
