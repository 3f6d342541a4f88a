/*
 * Pairs a nullable order result with an ActionResponse log that defaults to an empty one.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderCheck.model

import androidx.annotation.Keep
import com.zenvinia.mytaxi.api.OrderResult
import response.ActionResponse

@Keep
data class NewOrderResponse(
    var response: OrderResult? = null,
    var log: ActionResponse = ActionResponse()
)
