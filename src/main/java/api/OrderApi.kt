/*
 * Declares the Retrofit endpoints the order screen calls, with each path resolved against the
 * client's base URL. Most methods are suspend functions returning Response, so an HTTP error
 * status arrives as a non-successful Response rather than an exception, while transport failures
 * throw. getOrderDetails and getActiveOrder instead return a Deferred that the caller awaits.
 */
package api

import app.model2.OrderSyncResponse
import app.surge.SurgePriceItem
import com.zenvinia.mytaxi.model.EstimatedPrice
import com.zenvinia.mytaxi.model.EstimatedPriceResponse
import com.zenvinia.mytaxi.model.order.OrderDetailDTO
import com.zenvinia.mytaxi.navigationFragments.data.models.CheckGeoZoneResponse
import com.zenvinia.mytaxi.navigationFragments.data.models.GetAddressResponse
import com.zenvinia.mytaxi.navigationFragments.data.models.GetRouteResponse
import com.zenvinia.mytaxi.navigationFragments.data.models.NearTaxisResponse
import com.zenvinia.mytaxi.navigationFragments.data.models.SmartDestinationResponse
import com.zenvinia.mytaxi.navigationFragments.data.models.SmartPointsResponse
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The order screen's requests: the place's address, tariffs' prices and surges, near taxis, smart
 * points and destinations, routes, the geozone check, and the rider's active order.
 */
interface OrderApi {
    @GET("v1/clients/{client_id}/stories/view-count/")
    suspend fun getViewCount(@Path("client_id") clientId: String): Response<Any>

    /**
     * Coordinates fill the path through their toString, so getAddress(41.3, 69.2) requests
     * v1/address/lat/41.3/lon/69.2.
     */
    @GET("v1/address/lat/{lat}/lon/{lon}")
    suspend fun getAddress(@Path("lat") lat: Double, @Path("lon") lng: Double): Response<GetAddressResponse>

    /** points: "lat,lng" pairs joined by "|". */
    @GET("v1/route/")
    suspend fun getRoute(@Query("points") points: String): Response<GetRouteResponse>

    /**
     * This is not a suspend function, so the result and any failure surface only when the returned
     * Deferred is awaited.
     */
    @GET("v1/clients/{client_id}/orders/{order_id}/")
    fun getOrderDetails(@Path("client_id") clientId: String, @Path("order_id") orderId: Long): Deferred<Response<OrderDetailDTO>>

    @GET("v1/clients/{client_id}/top-destinations/lat/{lat}/lon/{lon}/")
    suspend fun getSmartDestinations(
        @Path("client_id") clientId: String,
        @Path("lat") lat: Double,
        @Path("lon") lan: Double
    ): Response<SmartDestinationResponse>

    /**
     * Position, radius and zoom go as query parameters rather than path segments, for example
     * ?lat=41.3&lon=69.2&radius=500&zoom_level=15.0.
     */
    @GET("v1/clients/{client_id}/near-drivers/")
    suspend fun getNearTaxis(
        @Path("client_id") clientId: String,
        @Query("lat") lat: Double,
        @Query("lon") lng: Double,
        @Query("radius") radius: Int,
        @Query("zoom_level") zoom: Float
    ): Response<NearTaxisResponse>

    /**
     * The coordinates are Strings here, so the caller's own formatting goes into the path
     * unchanged.
     */
    @GET("v1/clients/{client_id}/geozones/lat/{lat}/lon/{lon}/")
    suspend fun checkGeoZone(
        @Path("client_id") clientId: String,
        @Path("lat") lat: String,
        @Path("lon") lng: String
    ): Response<CheckGeoZoneResponse>

    @GET("v3/smart-points/")
    suspend fun getSmartPoints(@Query("lat") lat: Double, @Query("lon") lng: Double): Response<SmartPointsResponse>

    /**
     * The whole EstimatedPrice is sent as the request body through the configured converter.
     */
    @POST("v1/prices/")
    suspend fun getNewEstimate(@Body price: EstimatedPrice): Response<EstimatedPriceResponse>

    /**
     * This has the same Deferred shape as getOrderDetails.
     */
    @GET("v1/clients/{client_id}/active-order/")
    fun getActiveOrder(@Path("client_id") clientId: String): Deferred<Response<OrderSyncResponse>>

    @GET("v1/surges/lat/{lat}/lon/{lon}/")
    suspend fun getSurges(@Path("lat") lat: Double, @Path("lon") lan: Double): Response<List<SurgePriceItem>>
}
