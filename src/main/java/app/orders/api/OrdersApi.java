/*
 * Retrofit definitions for a client's orders: list them by page and status, fetch one order's
 * detail or route, and delete a set of orders. Each method takes a Continuation, so it is a
 * suspending call. Its Response wrapper exposes the HTTP status as well as the body.
 */
package app.orders.api;

import com.zenvinia.mytaxi.model.order.OrderDetailDTO;
import com.zenvinia.mytaxi.navigationFragments.ui.ordersHistory.data.model.OrderIds;
import com.zenvinia.mytaxi.navigationFragments.ui.ordersHistory.data.model.order.OrdersDTO;
import com.zenvinia.mytaxi.navigationFragments.ui.ordersHistory.data.model.route.RouteDTO;

import retrofit2.Response;

import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Path;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface OrdersApi {
    @HTTP(hasBody = true, method = "DELETE", path = "v1/clients/{client_id}/orders/")
    Object deleteOrders(@Path("client_id") int clientId, @retrofit2.http.Body OrderIds orderIds, Continuation<? super Response<Unit>> continuation);

    @GET("v1/clients/{client_id}/orders/{order_id}/")
    Object getOrderDetail(@Path("client_id") int clientId, @Path("order_id") long orderId, Continuation<? super Response<OrderDetailDTO>> continuation);

    /**
     * Page and status go in the query string, and the client id goes in the path.
     */
    @GET("v1/clients/{client_id}/orders/")
    Object getOrders(@Path("client_id") int clientId, @retrofit2.http.Query("page") int page, @retrofit2.http.Query("status") String status, Continuation<? super Response<OrdersDTO>> continuation);

    @GET("v1/clients/{client_id}/orders/{order_id}/route/")
    Object getOrderRoute(@Path("client_id") int clientId, @Path("order_id") long orderId, Continuation<? super Response<RouteDTO>> continuation);
}
