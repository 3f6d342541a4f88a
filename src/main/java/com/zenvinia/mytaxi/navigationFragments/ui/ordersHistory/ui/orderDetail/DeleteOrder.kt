/*
 * Deletes one order for a company by wrapping its id in a single-element OrderIds list. Each
 * result the repository flow emits is published to actionResult, and a null company or order id
 * ends the coroutine without a request.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.ordersHistory.ui.orderDetail

import com.zenvinia.mytaxi.navigationFragments.ui.ordersHistory.data.model.OrderIds
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.nav.orderhistorydetail.OrderHistoryDetailViewModel

fun OrderHistoryDetailViewModel.deleteOrder(companyId: Int?, orderId: Long?) = viewModelScope.launch {
    if (companyId == null || orderId == null) return@launch
    // Runs in the view model's scope until the flow completes.
    repository.deleteOrders(companyId, OrderIds(ids = arrayListOf(orderId))).collectLatest {
        actionResult.value = it
    }
}
