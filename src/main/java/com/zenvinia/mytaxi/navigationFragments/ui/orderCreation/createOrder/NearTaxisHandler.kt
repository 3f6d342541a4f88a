/*
 * Publishes the result of a near-taxis request to the view model's surgeState, as either the
 * response or the error.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder

import app.data.common.Resource
import com.zenvinia.mytaxi.navigationFragments.data.models.NearTaxisResponse

class NearTaxisHandler(
    private val model: CreateOrderViewModel,
) {
    suspend fun handle(result: Result<NearTaxisResponse?>) {
        result.onSuccess {
            // A success carrying a null response still becomes Success(null).
            model.surgeState.value = Resource.Success(it)
        }
        result.onFailure {
            model.surgeState.value = Resource.Failure(it)
        }
    }
}
