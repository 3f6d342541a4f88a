/*
 * Turns an address lookup result for a map position into the view model's address state. It clears
 * the geozone loading flag first, then publishes either the formatted address paired with the
 * position as a Point, or the failure.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder

import com.zenvinia.mytaxi.navigationFragments.data.models.GetAddressResponse
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.changeAddress.mapPick.Point
import app.data.common.Resource
import uz.mytaxi.core.model.Position

internal suspend fun CreateOrderViewModel.handleAddressResult(
    result: Result<GetAddressResponse>,
    position: Position,
) {
    geozoneLoadingLiveData.value = false
    if (result.isSuccess) {
        val addressResponse = result.getOrThrow().data.values
        val formattedAddress = addressResponse.formattedAddress
        val point = Point(formattedAddress, position)
        addressState.value = Resource.Success(point)
        // currentPosition changes only on success, so a failed lookup keeps the previous position.
        currentPosition = position
    }
    result.exceptionOrNull()?.let {
        addressState.value = Resource.Failure(it)
    }
}
