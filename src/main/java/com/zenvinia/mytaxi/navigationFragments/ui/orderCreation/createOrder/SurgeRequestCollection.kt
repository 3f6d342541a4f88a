/*
 * Runs a surge fetch for each surge request signal that comes from the view model.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn

internal suspend fun CoroutineScope.collectSurgeRequests(
    viewModel: CreateOrderViewModel,
) {
    viewModel.surgeRequestFlow
        .shareIn(this, SharingStarted.Eagerly, 0)
        .collect(SurgeRequestCollector(viewModel))
}
