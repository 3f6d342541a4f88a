/*
 * Fetches smart destinations that match the query near the position, and feeds the repository flow
 * into SmartDestinationsCollector until that flow ends.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder

import uz.mytaxi.core.model.Position

class SmartDestinationsLoader(
    private val model: CreateOrderViewModel,
    private val query: String,
    private val position: Position,
) {

    suspend operator fun invoke() {
        model.createOrderRepository.getSmartDestinations(query, position)
            .collect(SmartDestinationsCollector(model))
    }
}
