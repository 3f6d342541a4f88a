package api.service;

import com.zenvinia.mytaxi.model.User;

import app.common.Resource;

import app.entity.OrderEntity;

import kotlin.Unit;

import response.ActionResponse;

import kotlin.coroutines.Continuation;

/**
 * Every method takes a Continuation as its last parameter and returns Object. The cancel, start, complete
 * and rate calls leave Continuation without a type argument.
 */
public interface RemoteDataSource {
    Object createBooking(OrderEntity orderEntity, Continuation<? super Unit> callback);

    Object fetchBooking(long id, Continuation<? super Resource<OrderEntity>> callback);

    Object fetchCurrentUser(Continuation<? super Resource<User>> callback);

    Object fetchQuote(String address, long tariffId, String couponCode, Continuation<? super Resource<ActionResponse>> callback);

    Object cancelBooking(long id, String reason, Continuation callback);

    Object startBooking(long id, String otp, Continuation callback);

    Object completeBooking(long id, String otp, Continuation callback);

    Object rateBooking(long id, String rating, Continuation callback);
}
