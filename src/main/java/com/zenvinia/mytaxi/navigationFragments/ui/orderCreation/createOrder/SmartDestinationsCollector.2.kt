package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder

import app.data.common.Resource
import com.zenvinia.mytaxi.navigationFragments.data.models.SmartDestinationResponse
import kotlinx.coroutines.flow.FlowCollector

class SmartDestinationsCollector(
    private val model: CreateOrderViewModel,
) : FlowCollector<Result<SmartDestinationResponse>> {

    override suspend fun emit(value: Result<SmartDestinationResponse>) {
        value.onSuccess {
            // Only the response's array is stored; a later failure emission overwrites it with
            // Resource.Failure.
            model.smartDestinationsState.value = Resource.Success(it.array)
        }
        value.onFailure {
            model.smartDestinationsState.value = Resource.Failure(it)
        }
    }
}
