/*
 * Fetches an order's route for a company and stores each emitted value in positions. A null
 * company or order id skips the request entirely.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.ordersHistory.ui.orderDetail

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.nav.orderhistorydetail.OrderHistoryDetailViewModel

fun OrderHistoryDetailViewModel.getRoute(companyId: Int?, orderId: Long?) = viewModelScope.launch {
    if (companyId == null || orderId == null) return@launch
    // Runs in the view model's scope until the flow completes.
    repository.getRoute(companyId, orderId).collectLatest {
        positions.value = it
    }
}
