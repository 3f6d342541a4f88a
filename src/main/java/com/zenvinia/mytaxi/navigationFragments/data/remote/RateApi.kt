/*
 * Declares the post-trip endpoints: rating the driver, reading an order's details, listing tip
 * amounts and saved cards, and paying a tip. Every call returns a Deferred Response, so a caller
 * awaits it in a coroutine and checks the status before reading the body. The order id is a Long
 * in the path for rating and details but a String for tipping.
 */
package com.zenvinia.mytaxi.navigationFragments.data.remote

import com.zenvinia.mytaxi.api.DriverRateRequest
import com.zenvinia.mytaxi.api.OrdersDetailsResult
import com.zenvinia.mytaxi.api.RatingResult
import com.zenvinia.mytaxi.model.UserCardsResponse
import com.zenvinia.mytaxi.navigationFragments.data.models.LeavingTipRequest
import com.zenvinia.mytaxi.navigationFragments.data.models.LeavingTipResponse
import com.zenvinia.mytaxi.navigationFragments.data.models.TipAmountResponse
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface RateApi {
    /**
     * The rating request is serialized by the Retrofit converter and posted under both the client
     * and order ids.
     */
    @POST("v1/clients/{client_id}/orders/{order_id}/driver-rate/")
    fun driverRate(
        @Path("client_id") clientId: String,
        @Path("order_id") orderId: Long,
        @Body request: DriverRateRequest
    ): Deferred<Response<RatingResult>>

    @GET("v1/clients/{client_id}/orders/{order_id}/")
    fun getOrderDetails(
        @Path("client_id") clientId: String,
        @Path("order_id") orderId: Long
    ): Deferred<Response<OrdersDetailsResult>>

    @GET("v1/clients/{client_id}/tip-amounts/")
    fun getTipAmounts(
        @Path("client_id") clientId: String
    ): Deferred<Response<TipAmountResponse>>

    @GET("v2/paycom/clients/{client_id}/cards/")
    fun getUserCards(
        @Path("client_id") clientId: String
    ): Deferred<Response<UserCardsResponse>>

    /**
     * Only the order id identifies the tip target; the client is not part of this path.
     */
    @POST(" /v1/paycom/orders/{order_id}/tips/")
    fun leaveTip(
        @Path("order_id") orderId: String,
        @Body request: LeavingTipRequest
    ): Deferred<Response<LeavingTipResponse>>
}
