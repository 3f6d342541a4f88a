package listeners

import app.entity.OrderEntity
import com.zenvinia.mytaxi.activity.activeOrder.fragments.OnTheWayFragment
import com.zenvinia.mytaxi.api.JsonResult
import errors.ApiErrorMapper
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import uz.mytaxi.core.model.SinglePoint

/**
 * The answer to the ride's route change (OnTheWayFragment.requestRoute). Once the server takes
 * the points, the last one is the order's destination and the sheet shows the order again; a
 * refusal or a failed call shows its message.
 */
class RouteCallback(
    private val fragment: OnTheWayFragment,
    private val last: SinglePoint?,
    private val order: OrderEntity,
) : Callback<JsonResult> {

    override fun onResponse(call: Call<JsonResult>, response: Response<JsonResult>) {
        val result = response.body()
        if (response.isSuccessful && result?.isSuccess == true) {
            order.toLatitude = last?.lat
            order.toLongitude = last?.lon
            order.toStreet = last?.address
            fragment.updateOrderInfo(order)
        } else if (fragment.isAdded) {
            ApiErrorMapper.showError(fragment, result?.message ?: response.message())
        }
    }

    override fun onFailure(call: Call<JsonResult>, t: Throwable) {
        if (fragment.isAdded) ApiErrorMapper.showError(fragment, t.message.orEmpty())
    }
}
