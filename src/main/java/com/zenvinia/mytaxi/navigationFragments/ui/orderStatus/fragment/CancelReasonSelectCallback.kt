/*
 * On status ordinal 0 after a cancel reason is sent, publishes a fragment result saying the order
 * was canceled, leaves the screen and clears the map. Other statuses are only logged.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderStatus.fragment

import response.ActionResponse
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import common.Resource
import androidx.navigation.fragment.findNavController

class CancelReasonSelectCallback(private val fragment: OrderStatusFragment) :
    (Resource<ActionResponse>) -> Unit {
    override fun invoke(result: Resource<ActionResponse>) {
        if (result.data != null) {
            fragment.logManager.log(result.toString())
        }
        when (result.status.ordinal) {
            0 -> {
                // The result is set before navigateUp, so it is already stored under the
                // "OrderStatusFragment" key when the previous destination resumes.
                fragment.setFragmentResult("OrderStatusFragment", bundleOf("order_canceled" to "success"))
                fragment.findNavController().navigateUp()
                fragment.mapHolder.controller?.clear()
            }
        }
    }
}
