/*
 * Runs one cycle of the near-taxi poll. When a camera position and a selected tariff are present,
 * it requests nearby drivers and re-registers the result observer. It then posts order.runnable
 * again, five seconds later.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder

class NearTaxiRequestsRunnable(val order: CreateOrder): Runnable {
    override fun run() {
        val cameraPosition = order.cameraPosition
        if (cameraPosition != null && order.orderSharedViewModel.selectedTariff.value != null) {
            val tariffPosition = order.tariffPosition
            if (tariffPosition != null) {
                order.viewModel.loadNearDrivers(true, cameraPosition.position, tariffPosition)
            }

            // Removing the existing observers before adding one keeps a single NearTaxisObserver
            // on the result.
            if (order.isNearTaxilaunched) {
                order.viewModel.nearTaxisResult.removeObservers(order.viewLifecycleOwner)
                order.viewModel.nearTaxisResult.observe(
                    order.viewLifecycleOwner,
                    NearTaxisObserver(this)
                )
            }
        }
        // Posted on every run, even when the checks above failed, so the poll keeps going.
        order.handler.postDelayed(order.runnable, 5000)
    }
}
