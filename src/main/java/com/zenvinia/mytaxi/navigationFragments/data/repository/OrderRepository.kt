/*
 * Declares one call that yields the active order as a Deferred Retrofit response.
 */
package com.zenvinia.mytaxi.navigationFragments.data.repository

import com.zenvinia.mytaxi.api.ActiveOrderResult
import kotlinx.coroutines.Deferred
import retrofit2.Response

interface OrderRepository {
    fun getActiveOrder(): Deferred<Response<ActiveOrderResult>>
}
