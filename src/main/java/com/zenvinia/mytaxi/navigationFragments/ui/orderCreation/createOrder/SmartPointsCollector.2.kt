package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder

import app.data.common.Resource
import com.zenvinia.mytaxi.navigationFragments.data.models.SmartPointsResponse
import kotlinx.coroutines.flow.FlowCollector

class SmartPointsCollector(
    private val model: CreateOrderViewModel,
) : FlowCollector<Result<SmartPointsResponse>> {

    /**
     * Every emission replaces tariffsState, so the last result wins and a failure discards an
     * earlier success.
     */
    override suspend fun emit(value: Result<SmartPointsResponse>) {
        value.onSuccess {
            model.tariffsState.value = Resource.Success(it)
        }
        value.onFailure {
            model.tariffsState.value = Resource.Failure(it)
        }
    }
}
