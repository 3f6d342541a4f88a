package app.orders.api;

import com.zenvinia.mytaxi.model.order.OrderDetailDTO;
import com.zenvinia.mytaxi.navigationFragments.ui.ordersHistory.data.model.OrderIds;
import com.zenvinia.mytaxi.navigationFragments.ui.ordersHistory.data.model.order.OrdersDTO;
import com.zenvinia.mytaxi.navigationFragments.ui.ordersHistory.data.model.route.RouteDTO;

import jl.t_2;

import ll.f_2;
import ll.h_2;
import ll.s_2;

import oi.d_2;

import app.coroutines.ContinuationCallback;

/**
 * Every call is scoped by client id and returns its result through the continuation. Path ids fill
 * the {client_id} and {order_id} placeholders.
 */
public interface OrdersApi {
    /**
     * This DELETE carries a body, so hasBody must stay true for the OrderIds payload to be sent.
     */
    @h_2(hasBody = true, method = "DELETE", path = "v1/clients/{client_id}/orders/")
    Object deleteOrders(@s_2("client_id") int clientId, @ll.a_2 OrderIds orderIds, ContinuationCallback<? super t_2<d_2>> continuation);

    @f_2("v1/clients/{client_id}/orders/{order_id}/")
    Object getOrderDetail(@s_2("client_id") int clientId, @s_2("order_id") long orderId, ContinuationCallback<? super t_2<OrderDetailDTO>> continuation);

    @f_2("v1/clients/{client_id}/orders/")
    Object getOrders(@s_2("client_id") int clientId, @ll.t_2("page") int page, @ll.t_2("status") String status, ContinuationCallback<? super t_2<OrdersDTO>> continuation);

    @f_2("v1/clients/{client_id}/orders/{order_id}/route/")
    Object getOrderRoute(@s_2("client_id") int clientId, @s_2("order_id") long orderId, ContinuationCallback<? super t_2<RouteDTO>> continuation);
}
