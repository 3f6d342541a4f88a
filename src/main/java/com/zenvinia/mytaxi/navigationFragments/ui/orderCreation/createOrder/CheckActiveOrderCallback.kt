/*
 * Callback for order details: it converts the order to a model, saves it, then shows a rating
 * dialog built from that model. Any exception is logged, and the steps after it are skipped.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder

import android.util.Log
import com.zenvinia.mytaxi.model.order.OrderDetailDTO
import com.zenvinia.mytaxi.navigationFragments.ui.orderStatus.rateOrder.RateOrderDialogFragment
import mapper.toOrderEntity as toOrderModel

class CheckActiveOrderCallback(private val fragment: CreateOrderFragment) : (OrderDetailDTO) -> Unit {
    override fun invoke(oDetail: OrderDetailDTO) {
        try {
            oDetail.order.toOrderModel().apply orderModel@{
                fragment.createOrderViewModel.saveOrderDatabase(this)
                RateOrderDialogFragment().apply {
                    this.order = this@orderModel
                    // The driver may be absent, so driverId can be null.
                    driverId = oDetail.order.driver?.id
                }.show(fragment.parentFragmentManager, "RateOrderDialogFragment")
            }
        } catch (e: Exception) {
            Log.e("CheckActiveOrderCallback", "Could not save the order or show the rating dialog", e)
        }
    }
}
