/*
 * Declares two Kotlin suspend functions, which Java sees as methods taking a Continuation and
 * returning Object.
 */
package app.geo;

import kotlin.Unit;

import app.entity.OrderEntity;

import kotlin.coroutines.Continuation;

import app.common.Resource;

public interface GeoApi {

    public Object resolveAddress(OrderEntity entity, Continuation<? super Unit> continuation);

    public Object fetchRoute(long orderId, Continuation<? super Resource<OrderEntity>> continuation);
}
