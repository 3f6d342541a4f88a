/*
 * On each signal, fetches surges for the view model's current position and passes them to
 * TariffSurgeCollector, skipping the signal when no position is known yet.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn
import app.decor.TariffSurgeCollector

internal class SurgeRequestCollector(
    private val viewModel: CreateOrderViewModel,
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        val location = viewModel.currentPosition ?: return
        // Only the repository flow runs on IO, and emit suspends until that flow completes, so the
        // next signal waits.
        viewModel.createOrderRepository.getSurges(location)
            .flowOn(Dispatchers.IO)
            .collect(TariffSurgeCollector(viewModel))
    }
}
