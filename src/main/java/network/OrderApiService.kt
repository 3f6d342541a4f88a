/*
 * Declares Retrofit calls for one client's orders, each returning a Deferred Response that the
 * caller awaits and checks for success itself. The client and order ids are substituted into the
 * path by name.
 */
package network

import com.zenvinia.mytaxi.api.CancelOrderReasonRequest
import com.zenvinia.mytaxi.api.OrderRequest
import com.zenvinia.mytaxi.api.OrderResult
import com.zenvinia.mytaxi.model.order.OrderDetailDTO
import com.zenvinia.mytaxi.navigationFragments.data.models.AirConditioner
import kotlinx.coroutines.Deferred
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The order endpoints (the paths of api.newApi.OrderApi) for the order check and order status
 * screens, answered through a Deferred.
 */
interface OrderApiService {
    /**
     * The leading slash makes Retrofit resolve this from the host root, not under the base URL's
     * path; the order id travels as a query parameter.
     */
    @GET("/v1/clients/{client_id}/air-conditioner-button/")
    fun checkAirConditioner(@Path("client_id") clientId: String, @Query("order_id") orderId: Long): Deferred<Response<AirConditioner>>

    @GET("v1/clients/{client_id}/orders/{order_id}/")
    fun getOrderDetails(@Path("client_id") clientId: String, @Path("order_id") orderId: Long): Deferred<Response<OrderDetailDTO>>

    @POST("v1/clients/{client_id}/orders/{order_id}/cancel-reason/")
    fun selectCancelReason(
        @Path("client_id") clientId: String,
        @Path("order_id") orderId: Long,
        @Body request: CancelOrderReasonRequest
    ): Deferred<Response<ResponseBody>>

    /**
     * Order id comes before client id here; binding is by name, but callers must pass arguments in
     * this order.
     */
    @POST("v1/clients/{client_id}/orders/{order_id}/cancel/")
    fun cancelOrder(@Path("order_id") orderId: Long, @Path("client_id") clientId: String): Deferred<Response<ResponseBody>>

    /**
     * The only v2 path in this interface.
     */
    @POST("v2/clients/{client_id}/orders/")
    fun createOrder(@Body orderRequest: OrderRequest, @Path("client_id") clientId: String): Deferred<Response<OrderResult>>

    @POST("v1/clients/{client_id}/orders/{order_id}/confirm-go-out/")
    fun sendWillBeRight(@Path("client_id") clientId: String, @Path("order_id") orderId: Long): Deferred<Response<ResponseBody>>
}
