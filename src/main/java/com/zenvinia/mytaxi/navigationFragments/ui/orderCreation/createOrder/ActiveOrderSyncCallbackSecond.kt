/*
 * Does the same work as ActiveOrderSyncCallback: a present active order is mapped, has its
 * last-status flag cleared, is saved and is then passed to the fragment.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder

import mappers.toSyncedOrderModel
import app.model2.OrderSyncResponse

class ActiveOrderSyncCallbackSecond(private val fragment: CreateOrderFragment) : (OrderSyncResponse) -> Unit {
    override fun invoke(activeResult: OrderSyncResponse) {
        // Nothing runs unless both the active order and its mapped model are non-null.
        activeResult.activeOrder?.toSyncedOrderModel()?.apply {
            isLastStatusShowed = false
            fragment.createOrderViewModel.saveOrderDatabase(this)
            fragment.handleOrderEvent(this)
        }
    }
}
