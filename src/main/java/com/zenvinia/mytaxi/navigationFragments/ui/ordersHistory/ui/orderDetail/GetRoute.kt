package com.zenvinia.mytaxi.navigationFragments.ui.ordersHistory.ui.orderDetail

import kotlinx.coroutines.flow.collectLatest
import app.nav.orderhistorydetail.OrderHistoryDetailViewModel

suspend fun OrderHistoryDetailViewModel.getRoute(companyId: Int?, orderId: Long?) {
    // Missing ids leave positions unchanged.
    if (companyId == null || orderId == null) return
    // Suspends the caller until the flow completes.
    repository.getRoute(companyId, orderId).collectLatest {
        positions.value = it
    }
}
