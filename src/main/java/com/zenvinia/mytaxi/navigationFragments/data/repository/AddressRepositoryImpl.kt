/*
 * Fulfils every lookup by forwarding it to ApiService, adding the stored client id from Settings
 * to most requests and reshaping coordinates where an endpoint needs it. No call is executed here:
 * the returned Call or Deferred goes back untouched, so threading, error handling and response
 * checks belong to the caller. Coordinates go out in three forms: strings rounded to five
 * decimals, those strings parsed back to Float, or the raw Double.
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
import com.zenvinia.mytaxi.navigationFragments.data.remote.ApiService
import com.zenvinia.mytaxi.util.Settings
import kotlinx.coroutines.Deferred
import retrofit2.Call
import retrofit2.Response
import java.util.Locale

class AddressRepositoryImpl(
    val apiService: ApiService,
    val settings: Settings
) : AddressRepository {

    override fun getExpressInfo(
        lat: Double,
        lng: Double,
        mapType: String,
        density: String
    ): Call<ExpressInfoResult> {
        // Locale.US keeps the decimal separator a dot. A French locale would turn 41.3110812 into
        // 41,31108; here it becomes 41.31108.
        return apiService.getExpressInfo(
            settings.clientId,
            String.format(Locale.US, "%.5f", lat),
            String.format(Locale.US, "%.5f", lng),
            mapType,
            density
        )
    }

    override fun getSmartPoints(
        lat: Double,
        lng: Double
    ): Call<GetSmartPointsResponse> {
        // Rounds to five decimals as text, then parses the text to Float because this endpoint
        // takes Float. For example, 69.2401234 becomes "69.24012" and then the nearest Float to
        // that.
        return apiService.getSmartPoints(
            String.format(Locale.US, "%.5f", lat).toFloat(),
            String.format(Locale.US, "%.5f", lng).toFloat()
        )
    }

    override fun getSmartDestinations(
        lat: Double,
        lng: Double
    ): Call<GetSmartDestionationResponse> {
        // Unlike getSmartPoints, the coordinates go out as full-precision Double.
        return apiService.getSmartDestination(
            settings.clientId,
            lat,
            lng
        )
    }

    override fun getNearTaxis(
        lat: Double,
        lng: Double,
        tariff: Int,
        zoom_level: Int
    ): Call<NearDriverResponse> {

        return apiService.getNearDrivers(
            settings.clientId ?: null,
            lat,
            lng,
            tariff,
            zoom_level
        )
    }

    override fun getAirConditionerAvailability(
        orderId: String,
    ): Call<AirConditioner> {
        return apiService.getAirConditionerAvailability(
            settings.clientId,
            orderId
        )
    }

    /**
     * The only call here that sends no arguments at all.
     */
    override fun getAirConditionerPercentage(): Call<AirConditioner> {
        return apiService.getAirConditionerPercentage()
    }

    override fun setAirConditionerOn(orderId: String): Call<AirConditioner> =
        apiService.setAirConditionerOn(
            settings.clientId,
            orderId
        )

    override suspend fun getAddresses(
        lat: Double,
        lng: Double,
        street_poi_id: Int?,
        query: String?,
        lang: String?
    ): Deferred<Response<GetAddressesResponse>> {
        // Forwards street_poi_id, query and lang unchanged, nulls included, and adds no client id.
        return apiService.getAddresses(
            lat,
            lng,
            street_poi_id,
            query,
            lang
        )
    }

    override suspend fun getRoute(
        latFrom: Double,
        lngFrom: Double,
        latTo: Double,
        lngTo: Double
    ): Deferred<Response<GetRouteResponse>> {
        return apiService.getRoute(
            latFrom,
            lngFrom,
            latTo,
            lngTo,
        )
    }

    override suspend fun getTariffs(
        lat1: Double,
        lng1: Double,
        lat2: Double?,
        lng2: Double?
    ): Deferred<Response<TariffResult>> {
        // Sends the client id, lat1, lng1 and the fixed density string "xxhdpi".
        return apiService.getTariffs(
            settings.clientId,
            lat1,
            lng1,
            "xxhdpi"
        )
    }

    override suspend fun checkGeozone(
        lat: Double,
        lng: Double
    ): Deferred<Response<CheckGeoZoneResponse>> {
        // Uses the same five-decimal Locale.US string formatting as getExpressInfo, so the geozone
        // is checked at the rounded point.
        return apiService.checkGeozone(
            settings.clientId,
            String.format(Locale.US, "%.5f", lat),
            String.format(Locale.US, "%.5f", lng)
        )
    }

    override suspend fun getAddress(
        lat: Double,
        lng: Double
    ): Deferred<Response<GetAddressResponse>> {
        // A single-point lookup with raw Double coordinates and no client id.
        return apiService.getAddress(
            lat,
            lng
        )
    }

}
