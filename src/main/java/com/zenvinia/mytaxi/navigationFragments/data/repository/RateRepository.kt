/*
 * Declares remote operations for tipping, card and tip-amount lookup, driver rating and order
 * details. Each method both suspends and returns a Deferred Retrofit response, so callers must
 * still await the Deferred to get the HTTP result.
 */
package com.zenvinia.mytaxi.navigationFragments.data.repository

import com.zenvinia.mytaxi.api.DriverRateRequest
import com.zenvinia.mytaxi.api.OrdersDetailsResult
import com.zenvinia.mytaxi.api.RatingResult
import com.zenvinia.mytaxi.model.UserCardsResponse
import com.zenvinia.mytaxi.navigationFragments.data.models.LeavingTipRequest
import com.zenvinia.mytaxi.navigationFragments.data.models.LeavingTipResponse
import com.zenvinia.mytaxi.navigationFragments.data.models.TipAmountResponse
import kotlinx.coroutines.Deferred
import retrofit2.Response

interface RateRepository {
    /**
     * The order id is a String here, while rating and details take a Long.
     */
    suspend fun leaveTip(request: LeavingTipRequest, orderId: String): Deferred<Response<LeavingTipResponse>>
    suspend fun getUserCards(clientId: String): Deferred<Response<UserCardsResponse>>
    suspend fun getTipAmounts(clientId: String): Deferred<Response<TipAmountResponse>>
    suspend fun rateDriver(
        clientId: String,
        orderId: Long,
        request: DriverRateRequest
    ): Deferred<Response<RatingResult>>

    suspend fun getOrderDetails(clientId: String, orderId: Long):
            Deferred<Response<OrdersDetailsResult>>
}
