/*
 * Reads the backend error carried by the exception of a failed order-details request.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder

import com.zenvinia.mytaxi.util.BackendErrorException

class OrderDetailsErrorHandler(
    private val e: Throwable,
    private val model: CreateOrderViewModel,
) {
    suspend operator fun invoke() {
        // The cast throws ClassCastException unless e is a BackendErrorException.
        val errorData = (e as BackendErrorException).backendError
        if (errorData != null) {
            // Only touches the log manager; nothing is reported
            model.logManager
        }
    }
}
