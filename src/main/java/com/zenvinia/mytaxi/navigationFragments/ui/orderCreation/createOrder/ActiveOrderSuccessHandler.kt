package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder

import activeorder.OrderResultHolder
import ordermodel.ActiveOrder

internal suspend fun CreateOrderViewModel.handleActiveOrderSuccess(
    holder: OrderResultHolder,
    onOrder: (ActiveOrder) -> Unit,
) {
    // A result without an order never invokes onOrder.
    holder.order?.let(onOrder)
}
