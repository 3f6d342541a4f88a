/*
 * Runs address lookups and smart-destination requests against AddressSearchApi and wraps each
 * outcome in a Resource. All three methods follow one pattern. The call is awaited in its own try,
 * so a failure there returns Resource.error("exception") with no data. The response is then split
 * on isSuccessful, pairing the body, or nothing, with a log from ApiErrorMapper.
 * searchSubAddresses uses the same search endpoint as searchAddress and differs only in copying a
 * caller-supplied id into its result.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.favorites.repository

import app.api.AddressSearchApi
import com.zenvinia.mytaxi.navigationFragments.getErrorType
import common.Resource
import network.ApiErrorMapper
import repository.AddressSearchRepository
import data.response.SearchAddressResponse
import data.response.SmartDestinationsResponse
import data.response.SubAddressesResponse

class AddressSearchRepositoryImpl(val service: AddressSearchApi) : AddressSearchRepository {

    override suspend fun searchAddress(
        lat: Double?,
        lon: Double?,
        limit: Int?,
        query: String,
        lang: String,
    ): Resource<SearchAddressResponse> {
        // An exception from the call or its await leaves no Response to log, so the method returns
        // early instead of reaching the mapping below.
        val response = try {
            service.searchAddresses(lat, lon, limit, query, lang).await()
        } catch (e: Exception) {
            return Resource.error("exception")
        }

        return try {
            if (response.isSuccessful) {
                val result = response.body()
                Resource.success(
                    data = SearchAddressResponse(
                        addresses = result,
                        log = ApiErrorMapper.toLog(response),
                    ),
                )
            } else {
                // On a non-2xx response the error text comes from getErrorType, or "Empty Body"
                // when the error body is absent or yields null. Only the log is passed into the
                // result.
                val errorBody = response.errorBody()?.getErrorType() ?: "Empty Body"
                Resource.error(
                    data = SearchAddressResponse(
                        log = ApiErrorMapper.toLog(response),
                    ),
                    message = errorBody,
                )
            }
        } catch (e: Exception) {
            // Guards the mapping step itself, for example if reading the error body throws; the
            // result then carries no log.
            Resource.error("exception")
        }
    }

    /**
     * Unlike the address search, this request sends a token. lat and lon may be null and are
     * passed to the service unchanged.
     */
    override suspend fun getSmartDestinations(
        token: String,
        lat: Double?,
        lon: Double?,
    ): Resource<SmartDestinationsResponse> {
        val response = try {
            service.getSmartDestinations(token, lat, lon).await()
        } catch (e: Exception) {
            return Resource.error("exception")
        }

        return try {
            if (response.isSuccessful) {
                val result = response.body()
                Resource.success(
                    data = SmartDestinationsResponse(
                        destination = result,
                        log = ApiErrorMapper.toLog(response),
                    ),
                )
            } else {
                val errorBody = response.errorBody()?.getErrorType() ?: "Empty Body"
                Resource.error(
                    data = SmartDestinationsResponse(
                        log = ApiErrorMapper.toLog(response),
                    ),
                    message = errorBody,
                )
            }
        } catch (e: Exception) {
            Resource.error("exception")
        }
    }

    /**
     * id is not sent to the service; it is only copied into both the success and the error result.
     */
    override suspend fun searchSubAddresses(
        lat: Double?,
        lon: Double?,
        limit: Int?,
        query: String,
        lang: String,
        id: Int,
    ): Resource<SubAddressesResponse> {
        val response = try {
            service.searchAddresses(lat, lon, limit, query, lang).await()
        } catch (e: Exception) {
            return Resource.error("exception")
        }

        return try {
            if (response.isSuccessful) {
                val result = response.body()
                Resource.success(
                    data = SubAddressesResponse(
                        addresses = result,
                        log = ApiErrorMapper.toLog(response),
                        id = id,
                    ),
                )
            } else {
                val errorBody =
                    response.errorBody()?.getErrorType() ?: "Empty Body"
                Resource.error(
                    data = SubAddressesResponse(
                        addresses = null,
                        log = ApiErrorMapper.toLog(response),
                        id = id,
                    ),
                    message = errorBody,
                )
            }
        } catch (e: Exception) {
            Resource.error("exception")
        }
    }
}
