/*
 * Declares the network lookups around a point or an order: express info, smart pickup points and
 * destinations, nearby drivers, air conditioner control, address search, reverse lookup, routes,
 * tariffs and geozone checks. The first group returns Retrofit Call objects, which the caller must
 * execute or enqueue itself. The suspend group returns a Deferred Response, which the caller
 * awaits and must check for success before reading the body.
 */
package com.zenvinia.mytaxi.navigationFragments.data.repository

import com.zenvinia.mytaxi.api.ExpressInfoResult
import com.zenvinia.mytaxi.api.TariffResult
import com.zenvinia.mytaxi.navigationFragments.data.models.AirConditioner
import com.zenvinia.mytaxi.navigationFragments.data.models.CheckGeoZoneResponse
import com.zenvinia.mytaxi.navigationFragments.data.models.GetAddressResponse
import com.zenvinia.mytaxi.navigationFragments.data.models.GetAddressesResponse
import com.zenvinia.mytaxi.navigationFragments.data.models.GetRouteResponse
import com.zenvinia.mytaxi.navigationFragments.data.models.GetSmartDestionationResponse
import com.zenvinia.mytaxi.navigationFragments.data.models.GetSmartPointsResponse
import com.zenvinia.mytaxi.navigationFragments.data.models.NearDriverResponse
import kotlinx.coroutines.Deferred
import retrofit2.Call
import retrofit2.Response

interface AddressRepository {
    fun getExpressInfo(
        lat: Double,
        lng: Double,
        mapType: String,
        density: String
    ): Call<ExpressInfoResult>

    fun getSmartPoints(
        lat: Double,
        lng: Double
    ): Call<GetSmartPointsResponse>

    fun getSmartDestinations(
        lat: Double,
        lng: Double
    ): Call<GetSmartDestionationResponse>

    fun getNearTaxis(
        lat: Double,
        lng: Double,
        tariff: Int,
        zoom_level: Int
    ): Call<NearDriverResponse>

    fun getAirConditionerAvailability(
        orderId: String
    ): Call<AirConditioner>

    /**
     * Takes no order or client argument, unlike the other two air conditioner calls.
     */
    fun getAirConditionerPercentage(): Call<AirConditioner>

    fun setAirConditionerOn(
        orderId: String
    ): Call<AirConditioner>

    /**
     * street_poi_id defaults to null here, and the override inherits that default. Callers may
     * therefore omit it, but query and lang must still be passed, even as null.
     */
    suspend fun getAddresses(
        lat: Double,
        lng: Double,
        street_poi_id: Int? = null,
        query: String?,
        lang: String?
    ): Deferred<Response<GetAddressesResponse>>

    suspend fun getRoute(
        latFrom: Double,
        lngFrom: Double,
        latTo: Double,
        lngTo: Double,
    ): Deferred<Response<GetRouteResponse>>

    /**
     * lat2 and lng2 are nullable, so a call may supply only the first point.
     */
    suspend fun getTariffs(
        lat1: Double,
        lng1: Double,
        lat2: Double?,
        lng2: Double?
    ): Deferred<Response<TariffResult>>

    suspend fun checkGeozone(
        lat: Double,
        lng: Double
    ): Deferred<Response<CheckGeoZoneResponse>>

    suspend fun getAddress(
        lat: Double,
        lng: Double
    ): Deferred<Response<GetAddressResponse>>
}
