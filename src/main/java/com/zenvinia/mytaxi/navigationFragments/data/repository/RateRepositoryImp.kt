/*
 * Forwards each call straight to the rate API and returns its Deferred unchanged, so status checks
 * and errors are left to the caller.
 */
package com.zenvinia.mytaxi.navigationFragments.data.repository

import com.zenvinia.mytaxi.api.DriverRateRequest
import com.zenvinia.mytaxi.navigationFragments.data.models.LeavingTipRequest
import com.zenvinia.mytaxi.navigationFragments.data.remote.RateApi
import com.zenvinia.mytaxi.util.Settings

class RateRepositoryImp(val rateApi: RateApi, val settings: Settings) :
    RateRepository {
    /**
     * Argument order is swapped: the API takes the order id first, then the request.
     */
    override suspend fun leaveTip(request: LeavingTipRequest, orderId: String) =
        rateApi.leaveTip(orderId, request)

    override suspend fun getUserCards(clientId: String) = rateApi.getUserCards(clientId)

    override suspend fun getTipAmounts(clientId: String) = rateApi.getTipAmounts(clientId)

    /**
     * request is passed by name to match the API's parameter.
     */
    override suspend fun rateDriver(clientId: String, orderId: Long, request: DriverRateRequest) = rateApi.driverRate(clientId,orderId, request = request)

    override suspend fun getOrderDetails(clientId: String, orderId: Long) = rateApi.getOrderDetails(clientId,orderId)
}
