/*
 * Receives each route result from a flow and writes it into the view model's orderDetailsState. It
 * does this as Success with the response or as Failure with the exception, the same way
 * EstimatePriceCollector handles price results.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder

import com.zenvinia.mytaxi.navigationFragments.data.models.GetRouteResponse
import kotlinx.coroutines.flow.FlowCollector
import app.data.common.Resource

class RoutesCollector(private val model: CreateOrderViewModel) :
    FlowCollector<Result<GetRouteResponse>> {
    override suspend fun emit(value: Result<GetRouteResponse>) {
        value.onSuccess { response ->
            model.orderDetailsState.value = Resource.Success(response)
        }
        value.exceptionOrNull()?.let { error ->
            model.orderDetailsState.value = Resource.Failure(error)
        }
    }
}
