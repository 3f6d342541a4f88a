package com.zenvinia.mytaxi.navigationFragments.ui.ordersHistory.ui.orderDetail

import com.zenvinia.mytaxi.navigationFragments.ui.ordersHistory.data.model.OrderIds
import kotlinx.coroutines.flow.collectLatest
import app.nav.orderhistorydetail.OrderHistoryDetailViewModel

suspend fun OrderHistoryDetailViewModel.deleteOrder(companyId: Int?, orderId: Long?) {
    // Missing ids send no request and leave actionResult as it was.
    if (companyId == null || orderId == null) return
    // Suspends the caller until the flow completes.
    repository.deleteOrders(companyId, OrderIds(ids = arrayListOf(orderId))).collectLatest {
        actionResult.value = it
    }
}
