package api.service;

import com.zenvinia.mytaxi.model.User;

import common.Resource;

import app.entity.OrderEntity;

import oi.d_2;

import response.ActionResponse;

import app.coroutines.c_2;

/**
 * Every method takes a c_2 as its last parameter and returns Object. The cancel, start, complete
 * and rate calls leave c_2 without a type argument.
 */
public interface RemoteDataSource {
    Object createBooking(OrderEntity orderEntity, c_2<? super d_2> callback);

    Object fetchBooking(long id, c_2<? super Resource<OrderEntity>> callback);

    Object fetchCurrentUser(c_2<? super Resource<User>> callback);

    Object fetchQuote(String address, long tariffId, String couponCode, c_2<? super Resource<ActionResponse>> callback);

    Object cancelBooking(long id, String reason, c_2 callback);

    Object startBooking(long id, String otp, c_2 callback);

    Object completeBooking(long id, String otp, c_2 callback);

    Object rateBooking(long id, String rating, c_2 callback);
}
