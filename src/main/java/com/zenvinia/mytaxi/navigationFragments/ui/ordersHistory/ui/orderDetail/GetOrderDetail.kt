/*
 * Loads one order's detail for a company and copies each value the repository flow emits into
 * orderDetail. If either id is null, nothing is requested.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.ordersHistory.ui.orderDetail

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.nav.orderhistorydetail.OrderHistoryDetailViewModel

fun OrderHistoryDetailViewModel.getOrderDetail(companyId: Int?, orderId: Long?) = viewModelScope.launch {
    if (companyId == null || orderId == null) return@launch
    // Runs in the view model's scope until the flow ends.
    repository.getOrderDetail(companyId, orderId).collectLatest {
        orderDetail.value = it
    }
}
