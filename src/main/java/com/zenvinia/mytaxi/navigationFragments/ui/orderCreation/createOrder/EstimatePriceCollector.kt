/*
 * Receives each estimated-price result from a flow and writes it into the view model's
 * activeOrderState, as Success with the response or Failure with the exception.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder

import com.zenvinia.mytaxi.model.EstimatedPriceResponse
import kotlinx.coroutines.flow.FlowCollector
import app.data.common.Resource

class EstimatePriceCollector(private val model: CreateOrderViewModel) :
    FlowCollector<Result<EstimatedPriceResponse>> {
    override suspend fun emit(value: Result<EstimatedPriceResponse>) {
        value.onSuccess { response ->
            model.activeOrderState.value = Resource.Success(response)
        }
        // A Result holds either a value or an exception, so each emission writes exactly once.
        value.exceptionOrNull()?.let { error ->
            model.activeOrderState.value = Resource.Failure(error)
        }
    }
}
