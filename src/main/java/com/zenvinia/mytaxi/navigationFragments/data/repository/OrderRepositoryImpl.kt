/*
 * Fetches the active order by passing the client id held in settings to the API service, so
 * callers never supply an id themselves.
 */
package com.zenvinia.mytaxi.navigationFragments.data.repository

import com.zenvinia.mytaxi.api.ActiveOrderResult
import com.zenvinia.mytaxi.navigationFragments.data.remote.ApiService
import com.zenvinia.mytaxi.util.Settings
import kotlinx.coroutines.Deferred
import retrofit2.Response

class OrderRepositoryImpl(var apiService: ApiService, var settings: Settings) : OrderRepository {
    override fun getActiveOrder(): Deferred<Response<ActiveOrderResult>> {
        // The id is read on every call, so a changed setting applies to the next request.
        return apiService.checkActiveOrder(settings.clientId)
    }
}
