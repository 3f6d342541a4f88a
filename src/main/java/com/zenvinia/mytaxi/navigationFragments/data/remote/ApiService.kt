/*
 * Declares the Retrofit endpoints for nearby drivers, smart points and destinations, tariffs,
 * address lookup and search, routes, notification counts, the active order, geozone and debt
 * checks, and air-conditioner options. Methods returning Call are run by the caller with enqueue
 * or execute, while those returning Deferred<Response> need a call adapter on the Retrofit
 * instance that produces Deferred and are awaited inside a coroutine. Coordinates travel as query
 * parameters or as path segments, with types that differ per endpoint, so callers must pass them
 * in the form each method declares.
 */
package com.zenvinia.mytaxi.navigationFragments.data.remote

import com.zenvinia.mytaxi.api.ActiveOrderResult
import com.zenvinia.mytaxi.api.ExpressInfoResult
import com.zenvinia.mytaxi.api.NotificationCountResult
import com.zenvinia.mytaxi.api.TariffResult
import com.zenvinia.mytaxi.navigationFragments.data.models.AirConditioner
import com.zenvinia.mytaxi.navigationFragments.data.models.CheckGeoZoneResponse
import com.zenvinia.mytaxi.navigationFragments.data.models.DebtResponse
import com.zenvinia.mytaxi.navigationFragments.data.models.GetAddressResponse
import com.zenvinia.mytaxi.navigationFragments.data.models.GetAddressesResponse
import com.zenvinia.mytaxi.navigationFragments.data.models.GetRouteResponse
import com.zenvinia.mytaxi.navigationFragments.data.models.GetSmartDestionationResponse
import com.zenvinia.mytaxi.navigationFragments.data.models.GetSmartPointsResponse
import com.zenvinia.mytaxi.navigationFragments.data.models.NearDriverResponse
import kotlinx.coroutines.Deferred
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ApiService {
    /**
     * zoom_level is forwarded as given, and the longitude goes out under the key lon although the
     * Kotlin parameter is named lng.
     */
    @GET("v1/clients/{client_id}/near-drivers/")
    fun getNearDrivers(
        @Path("client_id") clientId: String?,
        @Query("lat") lat: Double,
        @Query("lon") lng: Double,
        @Query("tariff") tariff: Int,
        @Query("zoom_level") zoom_level: Int
    ): Call<NearDriverResponse>

    /**
     * Coordinates are Float here, unlike the Double used elsewhere, so a Double value is narrowed
     * to about seven significant digits before sending.
     */
    @GET("v3/smart-points/?")
    fun getSmartPoints(
        @Query("lat") lat: Float,
        @Query("lon") lng: Float
    ): Call<GetSmartPointsResponse>

    /**
     * The setting name is fixed in the URL's query string, so the method takes no arguments.
     */
    @GET("v1/system-settings/?parameter=percent_for_conditioner")
    fun getAirConditionerPercentage(): Call<AirConditioner>

    /**
     * The leading slash makes the path resolve from the host root rather than under any path in
     * the base URL.
     */
    @GET("/v1/clients/{client_id}/air-conditioner-button/")
    fun getAirConditionerAvailability(
        @Path("client_id") clientId: String,
        @Query("order_id") orderId: String
    ): Call<AirConditioner>

    /**
     * A POST with no body; both ids are carried only in the path.
     */
    @POST("v1/clients/{client_id}/orders/{order_id}/on-air-conditioner/")
    fun setAirConditionerOn(
        @Path("client_id") clientId: String?,
        @Path("order_id") orderId: String?
    ): Call<AirConditioner>

    /**
     * Every value is a String, so the caller formats the coordinates, map type and density itself.
     */
    @GET("v1/clients/{client_id}/express/")
    fun getExpressInfo(
        @Path("client_id") clientId: String,
        @Query("lat") lat: String,
        @Query("lon") lng: String,
        @Query("map-type") mapType: String,
        @Query("density") density: String
    ): Call<ExpressInfoResult>

    @GET("v1/clients/{client_id}/top-destinations/lat/{lat}/lon/{lon}/")
    fun getSmartDestination(
        @Path("client_id") clientId: String,
        @Path("lat") lat: Double,
        @Path("lon") lon: Double
    ): Call<GetSmartDestionationResponse>

    @GET("v1/clients/{client_id}/tariffs/lat/{lat}/lon/{lon}/")
    fun getTariffs(
        @Path("client_id") clientId: String,
        @Path("lat") lat: Double,
        @Path("lon") lon: Double,
        @Query("density") density: String
    ): Deferred<Response<TariffResult>>

    @GET("v1/address/lat/{lat}/lon/{lon}")
    fun getAddress(
        @Path("lat") lat: Double,
        @Path("lon") lon: Double,
    ): Deferred<Response<GetAddressResponse>>

    /**
     * The limit of 20 is fixed in the URL, and Retrofit leaves out any query parameter whose value
     * is null, so poiId, query and lang can be omitted.
     */
    @GET("v2/search?limit=20")
    fun getAddresses(
        @Query("lat") lat: Double,
        @Query("lng") lon: Double,
        @Query("street_poi_id") poiId: Int?,
        @Query("query") query: String?,
        @Query("lang") lang: String?,
    ): Deferred<Response<GetAddressesResponse>>

    /**
     * Each coordinate pair forms one comma-joined path segment, so a route from 41.3,69.2 to
     * 41.35,69.28 requests v1/route/from/41.3,69.2/to/41.35,69.28.
     */
    @GET("v1/route/from/{latFrom},{lonFrom}/to/{latTo},{lonTo}")
    fun getRoute(
        @Path("latFrom") latFrom: Double,
        @Path("lonFrom") lonFrom: Double,
        @Path("latTo") latTo: Double,
        @Path("lonTo") lonTo: Double,
    ): Deferred<Response<GetRouteResponse>>

    @GET("v1/clients/{client_id}/news-count/")
    fun getNotificationsCount(
        @Path("client_id") clientId: String,
        @Query("date") date: String
    ): Deferred<Response<NotificationCountResult>>

    @GET("v1/clients/{client_id}/active-order/")
    fun checkActiveOrder(
        @Path("client_id") clientId: String
    ): Deferred<Response<ActiveOrderResult>>

    /**
     * Latitude and longitude are String path values, which Retrofit URL-encodes before
     * substituting them.
     */
    @GET("v1/clients/{client_id}/geozones/lat/{lat}/lon/{lon}/")
    fun checkGeozone(
        @Path("client_id") clientId: String,
        @Path("lat") lat: String,
        @Path("lon") lon: String
    ): Deferred<Response<CheckGeoZoneResponse>>

    @GET("v1/paycom/clients/{client_id}/debts/")
    fun getDebts(
        @Path("client_id") clientId: String
    ): Deferred<Response<DebtResponse>>

}
