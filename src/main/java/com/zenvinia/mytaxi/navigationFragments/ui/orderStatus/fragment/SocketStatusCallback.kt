/*
 * Merges a socket status message into the stored order and builds a new ride status for the map.
 * It saves through the presenter, then runs StatusUpdateRunnable on the main thread. Null or
 * finished orders are left untouched. The message's status, ETA, car position and chain location
 * flow into two places: the OrderEntity that gets persisted and fragment.rideStatus that the
 * runnable draws.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderStatus.fragment

import com.zenvinia.mytaxi.activity.activeOrder.fragments.model.OrderStatusNew
import app.entity.OrderEntity
import ordermap.StatusUpdateRunnable
import orderutils.isOrderFinished
import orderutils.statusCode
import app.model.ride.GeoPoint
import app.model.ride.RideStatus
import app.model.ride.RouteInfo
import app.model.ride.RoutePoint2
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class SocketStatusCallback(
    private val orderStatus: OrderStatusNew,
    private val fragment: OrderStatusFragment
) : (OrderEntity?) -> Unit {
    override fun invoke(order: OrderEntity?) {
        order?.let { orderEntity ->
            if (!orderEntity.isOrderFinished()) {
                // The comparison uses the status before it is overwritten, so it is true only when
                // the message repeats the current status, and that result becomes
                // isLastStatusShowed.
                val orderCode = orderEntity.status == orderStatus.getStatus().statusCode()
                orderEntity.status = orderStatus.status.statusCode()
                // A null ETA keeps the previous arriving value instead of erasing it.
                if (orderStatus.getEta() != null) {
                    orderEntity.arriving = orderStatus.getEta()
                }
                orderEntity.isLastStatusShowed = orderCode
                // For code 109 the finish time is stamped from the device clock as local time,
                // with Locale.US fixing the digits and separators.
                if (orderEntity.status == 109) {
                    val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
                    val currentDate = sdf.format(Date())
                    orderEntity.finishedTime = currentDate
                }
                // A fresh RideStatus per message means a car or chain location from an earlier
                // message does not carry over when this one lacks it.
                fragment.rideStatus = RideStatus()
                if (orderStatus.getCar() != null) {
                    // The car's single reported position becomes a one-point route.
                    val routePoint = RoutePoint2(
                        orderStatus.car.time,
                        orderStatus.car.direction,
                        orderStatus.car.lat,
                        orderStatus.car.lon,
                        orderStatus.car.speed
                    )
                    val routePoints = arrayListOf<RoutePoint2>()
                    routePoints.add(routePoint)
                    val routeInfo = RouteInfo()
                    routeInfo.eta = orderStatus.eta
                    routeInfo.route = routePoints
                    fragment.rideStatus?.car = routeInfo
                }
                fragment.rideStatus?.status = orderStatus.status
                if (orderStatus.getChainLocation() != null) {
                    val geoPoint = GeoPoint(
                        orderStatus.chainLocation.lat,
                        orderStatus.chainLocation.lon
                    )
                    fragment.rideStatus?.chainLocation = geoPoint
                }

                fragment.presenter.updateOrder(orderEntity)

                // Copies the mutable field into a non-null local before it is handed off.
                // requireActivity throws if the fragment is detached.
                val rideStatus = fragment.rideStatus ?: return
                fragment.requireActivity().runOnUiThread(
                    StatusUpdateRunnable(
                        fragment,
                        orderEntity,
                        rideStatus,
                        orderStatus
                    )
                )
            }
        }
    }
}
