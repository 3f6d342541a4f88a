/*
 * Applies fetched order details to the screen. Usable details update both the presenter's copy and
 * the visible order info. Missing data or status ordinal 1 clears the map and navigates up. Any
 * other status is ignored.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderStatus.fragment

import com.zenvinia.mytaxi.model.order.OrderDetailDTO
import common.Resource
import androidx.navigation.fragment.findNavController
import orderutils.toOrderEntity

class OrderDetailsCallback(
    private val fragment: OrderStatusFragment
) : (Resource<OrderDetailDTO>) -> Unit {
    override fun invoke(result: Resource<OrderDetailDTO>) {
        when (result.status.ordinal) {
            0 -> {
                val orderEntity = result.data?.let { it.order.toOrderEntity() }
                if (orderEntity != null) {
                    // The status from the details is replaced with the one the fragment already
                    // holds, so a status received through other paths is not reverted.
                    orderEntity.status = fragment.order?.status
                    fragment.presenter.updateOrder(orderEntity)
                    fragment.updateOrderInfo(orderEntity)
                } else {
                    fragment.mapFeature.mapController?.clear()
                    fragment.findNavController().navigateUp()
                }
                return
            }

            1 -> {
                fragment.mapFeature.mapController?.clear()
                fragment.findNavController().navigateUp()
                return
            }
        }
    }
}
