package api.service;

import com.zenvinia.mytaxi.model.User;

import common.Resource;

import app.entity.OrderEntity;

import kotlin.Unit;

import response.ActionResponse;

import airconditioner.response.AirConditionerAvailabilityResponse;

import com.zenvinia.mytaxi.model.order.OrderDetailDTO;

import kotlin.coroutines.Continuation;

/**
 * The order status screen's data: the live order's requests and the stored order and user. Every
 * method takes a Continuation as its last parameter and returns Object.
 */
public interface RemoteDataSource {
    Object saveOrderDatabase(OrderEntity orderEntity, Continuation<? super Unit> callback);

    Object getOrderFromDatabase(long id, Continuation<? super Resource<OrderEntity>> callback);

    Object getUserDatabase(Continuation<? super Resource<User>> callback);

    Object onCancelReasonSelect(String request, long orderId, String reason, Continuation<? super Resource<ActionResponse>> callback);

    Object loadOrderDetails(long orderId, String request, Continuation<? super Resource<OrderDetailDTO>> callback);

    Object cancelOrder(long orderId, String request, Continuation<? super Resource<ActionResponse>> callback);

    Object sendWillBeRight(long orderId, String request, Continuation<? super Resource<ActionResponse>> callback);

    Object checkAirConditionerAvailability(long orderId, String request, Continuation<? super Resource<AirConditionerAvailabilityResponse>> callback);
}
