package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder

import android.util.Log
import com.zenvinia.mytaxi.model.order.OrderDetailDTO
import com.zenvinia.mytaxi.navigationFragments.ui.orderStatus.rateOrder.RateOrderDialogFragment
import mapper.toOrderEntity as toOrderModel

class CheckActiveOrdersDatabaseCallback(private val fragment: CreateOrderFragment) : (OrderDetailDTO) -> Unit {
    /**
     * Runs the same steps as CheckActiveOrderCallback: save first, then show the rating dialog. An
     * exception at any step skips the rest and is logged.
     */
    override fun invoke(oDetail: OrderDetailDTO) {
        try {
            oDetail.order.toOrderModel().apply orderModel@{
                fragment.createOrderViewModel.saveOrderDatabase(this)
                RateOrderDialogFragment().apply {
                    this.order = this@orderModel
                    driverId = oDetail.order.driver?.id
                }.show(fragment.parentFragmentManager, "RateOrderDialogFragment")
            }
        } catch (e: Exception) {
            Log.e("CheckActiveOrdersDatabaseCallback", "Failed to save order or show rating dialog", e)
        }
    }
}
