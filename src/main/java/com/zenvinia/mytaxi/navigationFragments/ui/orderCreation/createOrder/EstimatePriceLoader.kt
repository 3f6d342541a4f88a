/*
 * Sets activeOrderState to loading, then suspends while collecting the repository's estimate flow,
 * so each result replaces that state through EstimatePriceCollector.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder

import com.zenvinia.mytaxi.model.EstimatedPrice
import app.data.common.Resource

internal suspend fun CreateOrderViewModel.loadEstimatePrice(price: EstimatedPrice) {
    activeOrderState.value = Resource.ResourceFactory.loadingState()
    createOrderRepository.getNewEstimate(price)
        .collect(EstimatePriceCollector(this))
}
