/*
 * Marks nearTaxisState as loading, awaits the location repository's last location, then replaces
 * the loading state with its Success value or Failure.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder

import app.data.common.Resource

internal suspend fun CreateOrderViewModel.loadLastKnownLocation() {
    nearTaxisState.value = Resource.ResourceFactory.loadingState()

    val result = locationRepository.getLastLocation()
    result.onSuccess {
        nearTaxisState.value = Resource.Success(it)
    }
    result.onFailure {
        nearTaxisState.value = Resource.Failure(it)
    }
}
