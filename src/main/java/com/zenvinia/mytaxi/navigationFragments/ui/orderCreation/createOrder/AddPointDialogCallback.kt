/*
 * Callback that passes the delivery sender details it receives straight to the fragment's order
 * submission.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder

import uz.mytaxi.core.model.DeliverySenderDetails

class AddPointDialogCallback(private val fragment: CreateOrderFragment) : (DeliverySenderDetails) -> Unit {
    override fun invoke(details: DeliverySenderDetails) {
        fragment.submitOrder(details)
    }
}
