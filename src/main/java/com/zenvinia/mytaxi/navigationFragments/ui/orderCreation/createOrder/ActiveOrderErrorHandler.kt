package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder

import com.zenvinia.mytaxi.util.BackendErrorException

// Returns Unit when the exception carries a backend error, null otherwise.
internal suspend fun CreateOrderViewModel.handleActiveOrderError(e: Throwable): Unit? {
    // Any Throwable other than BackendErrorException yields null here.
    val backendError = (e as? BackendErrorException)?.backendError
    return if (backendError != null) Unit else null
}
