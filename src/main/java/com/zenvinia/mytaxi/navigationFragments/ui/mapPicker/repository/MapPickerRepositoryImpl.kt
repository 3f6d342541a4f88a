/*
 * Resolves a latitude/longitude pair into a PickedAddress by awaiting an AddressService call, and
 * wraps every outcome in a Resource instead of exposing the raw response.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.mapPicker.repository

import app.address2.PickedAddress
import network.ApiErrorMapper.toLog as buildLog
import app.location.AddressResolver
import common.Resource
import service.AddressService
import com.zenvinia.mytaxi.navigationFragments.getErrorType

class MapPickerRepositoryImpl(
    private val service: AddressService,
) : AddressResolver {

    override suspend fun fetchAddress(lat: Double?, lng: Double?): Resource<PickedAddress> {
        return try {
            val res = service.fetchAddress(lat, lng).await()
            when (res.isSuccessful) {
                true -> Resource.success(PickedAddress(res.body(), buildLog(res)))
                // A failed response still carries the request log, with a null body, and falls
                // back to "Empty Body" when there is no error body or no error type.
                false -> Resource.error(
                    message = res.errorBody()?.getErrorType() ?: "Empty Body",
                    data = PickedAddress(null, buildLog(res))
                )
            }
        } catch (e: Exception) {
            // A thrown exception, such as one from await, yields an error with no data, so no log
            // is kept.
            Resource.error("exception", null)
        }
    }
}
