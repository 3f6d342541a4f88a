package com.zenvinia.mytaxi.navigationFragments.ui.ordersHistory.ui.orderDetail

import kotlinx.coroutines.flow.collectLatest
import app.nav.orderhistorydetail.OrderHistoryDetailViewModel

suspend fun OrderHistoryDetailViewModel.getOrderDetail(companyId: Int?, orderId: Long?) {
    // Missing ids skip the request, and orderDetail keeps its value.
    if (companyId == null || orderId == null) return
    // Suspends until the flow ends.
    repository.getOrderDetail(companyId, orderId).collectLatest {
        orderDetail.value = it
    }
}
