/*
 * Handles the result of a cancel-order request. On status ordinal 0 it marks and saves the order,
 * offers a cancel-reason dialog, flags the fragment as canceled and closes the order socket. On
 * ordinal 1 it routes the message through the error manager, using CancelOrderErrorCallback as the
 * follow-up.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderStatus.fragment

import response.ActionResponse
import app.order.cancel.CancelReasonDialog
import com.zenvinia.mytaxi.navigationFragments.getFragmentManagerOrNull
import app.common.OrderStatusSocket
import common.Resource

class CancelOrderCallback(private val fragment: OrderStatusFragment) :
    (Resource<ActionResponse>) -> Unit {
    override fun invoke(result: Resource<ActionResponse>) {
        if (result.data != null) {
            fragment.logManager.log(result.toString())
        }
        when (result.status.ordinal) {
            0 -> {
                // The code 102 is written before the save below, so the stored order carries it.
                fragment.order?.status = 102
                // Nothing in this branch runs when the fragment has no order, including the socket
                // disconnect.
                fragment.order?.let { current ->
                    fragment.orderViewModel.saveOrderDatabase(current)
                    val fragmentManager = fragment.getFragmentManagerOrNull()
                    
                    // Showing a DialogFragment after the manager has saved its state throws
                    // IllegalStateException, so the dialog is skipped in that case rather than
                    // crashing.
                    if (fragmentManager != null && !fragmentManager.isStateSaved) {
                        val dialog = CancelReasonDialog().apply {
                            useShortReasons = true
                            isCancelable = false
                        }
                        
                        fragment.getFragmentManagerOrNull()?.let { safeManager ->
                            dialog.show(safeManager, "cancelOrderReasons")
                        }
                    }

                    // These two steps run even when the dialog was skipped.
                    fragment.isOrderCanceled = true
                    OrderStatusSocket.disconnect("Order Canceled by user")
                }
            }
            
            1 -> {
                fragment.apply {
                    // A missing message falls back to the "service_error" key.
                    errorMessageManager.showErrorMessage(
                        result.message ?: "service_error",
                        CancelOrderErrorCallback(fragment, result)
                    )
                }
            }
        }

    }
}
