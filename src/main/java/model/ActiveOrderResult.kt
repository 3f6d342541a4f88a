package model

import app.model2.OrderSyncResponse
import response.ActionResponse

/**
 * The active-order answer together with what the response's headers carried.
 */
class ActiveOrderResult(
    val activeOrder: OrderSyncResponse,
    val headers: ActionResponse?
)
