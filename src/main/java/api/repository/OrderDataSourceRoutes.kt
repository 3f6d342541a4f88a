package api.repository

import app.model2.FileUrlResponse
import com.zenvinia.mytaxi.activity.activeOrder.fragments.model.RoutePointRequest
import com.zenvinia.mytaxi.api.JsonResult
import retrofit2.Call

/** Sends the ride's new route points (B..E) for the order. */
fun OrderDataSource.updateRoute(request: RoutePointRequest, orderId: Long?): Call<JsonResult> =
    orderApi.addRoutePoints(settings.getUserId(), orderId, request)

/** The share-my-ride link of the order. */
fun OrderDataSource.getUrl(orderId: String): Call<FileUrlResponse> = orderApi.shareRide(settings.getUserId(), orderId)
