/*
 * Fetches smart points near the position and collects the repository flow into
 * SmartPointsCollector until that flow ends.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder

import uz.mytaxi.core.model.Position

class SmartPointsLoader(
    private val model: CreateOrderViewModel,
    private val position: Position,
) {

    suspend operator fun invoke() {
        model.createOrderRepository.getSmartPoints(position).collect(SmartPointsCollector(model))
    }
}
