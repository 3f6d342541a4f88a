/*
 * Reacts to a Resource holding the locally stored orders and decides, from the first order's
 * status code, whether to open another screen, close an old finished order locally, or ask the
 * view model for data from the network. The caller must assign `value` before calling `collect`.
 * An empty list and any status not matched below each start a fetch of active orders, but each
 * passes a different callback. Failures are recorded in Crashlytics and Progress is ignored. The
 * aliases at the end give the callback types used here the names of the screen's own callbacks.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.navigationFragments.navigateToWithArgsIfNotCurrent
import app.data.common.Resource
import app.entity.OrderEntity
import logging.Logger2
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.text.SimpleDateFormat

internal class ActiveOrdersCollector(private val fragment: CreateOrderFragment) {
    /**
     * Must be set before every call to collect; reading it unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var value: Resource<*>

    fun collect() {
        when (value) {
            is Resource.Success -> {
                val success = value as Resource.Success<*>
                val orders = success.data as List<OrderEntity>
                // Only the else branch of the status check sets this to true, so every listed
                // status skips the second fetch.
                var shouldFetchFromNetwork = false
                Logger2.tag("activerOrderDatabase")
                Logger2.d("list = $orders")
                if (orders.isNotEmpty()) {
                    // Only the first order decides the outcome; any further orders in the list are
                    // ignored.
                    val entity = orders.first()
                    when (entity.status) {
                        103 -> {
                            val bundle = bundleOf(
                                "ORDER_ID" to entity.id
                            )
                            val navController = fragment.findNavController()
                            // Both navigation branches pass the order id under the "ORDER_ID" key;
                            // they differ only in the target action.
                            navController.navigateToWithArgsIfNotCurrent(
                                R.id.action_createOrder_to_orderCheckFragment,
                                bundle
                            )
                        }

                        107, 106, 105 -> {
                            val bundle = bundleOf(
                                "ORDER_ID" to entity.id
                            )
                            val navController = fragment.findNavController()
                            navController.navigateToWithArgsIfNotCurrent(
                                R.id.action_createOrder_to_orderStatusFragment,
                                bundle
                            )
                        }

                        109 -> {
                            val finishedTime = entity.finishedTime
                            // The pattern with seconds is tried first and the one without seconds
                            // second, so a value such as "... 14:05" with no seconds still parses.
                            // If both fail, date is null. Both formatters use the device's default
                            // locale and time zone.
                            val sdf1 = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                            val sdf2 = SimpleDateFormat("yyyy-MM-dd HH:mm")
                            val date = try {
                                sdf1.parse(finishedTime)
                            } catch (e: Exception) {
                                try {
                                    sdf2.parse(finishedTime)
                                } catch (e2: Exception) {
                                    null
                                }
                            }
                            // An unparsable or null finish time leaves finishedAt null, which
                            // sends the order to the server status check below instead of closing
                            // it.
                            val finishedAt = date?.time
                            val currentTime = System.currentTimeMillis()
                            // 12 × 60 × 60 × 1000 = 43,200,000 ms, which fits in an Int; it is
                            // widened to Long in the comparison.
                            val twelveHoursInMillis = 12 * 60 * 60 * 1000

                            // Orders finished more than twelve hours ago are closed locally
                            if (finishedAt != null && currentTime - finishedAt > twelveHoursInMillis) {
                                entity.status = 110
                                // The lazy order manager is created on first access here, and the
                                // changed entity is stored with status 110.
                                fragment.newOrderManagerLazy.value.update(entity)
                            } else {
                                // Reached for orders finished within twelve hours or with a finish
                                // time that could not be read; the answer goes to
                                // ActiveOrderCallback.
                                val clientId = fragment.locationHelper.userId
                                fragment.createOrderViewModel.fetchOrderStatus(
                                    clientId,
                                    entity.id,
                                    ActiveOrderCallback(fragment)
                                )
                            }
                        }

                        // Status 102 makes no request and no navigation.
                        102 -> shouldFetchFromNetwork = false
                        else -> shouldFetchFromNetwork = true
                    }
                } else {
                    // No local order: the server's active orders are requested with the empty-list
                    // callback.
                    val clientId = fragment.locationHelper.userId
                    fragment.createOrderViewModel.fetchActiveOrders(
                        clientId,
                        EmptyActiveOrdersCallback(fragment)
                    )
                }
                if (shouldFetchFromNetwork) {
                    val clientId = fragment.locationHelper.userId
                    fragment.createOrderViewModel.fetchActiveOrders(
                        clientId,
                        ActiveOrdersRetryCallback(fragment)
                    )
                }
            }

            is Resource.Progress -> Unit
            is Resource.Failure -> FirebaseCrashlytics.getInstance()
                .recordException((value as Resource.Failure).error)
        }
    }
}

// The answers this collector asks for go to the screen's callbacks of the same kind
internal typealias ActiveOrderCallback = CheckActiveOrderCallback
internal typealias EmptyActiveOrdersCallback = ActiveOrderSyncCallback
internal typealias ActiveOrdersRetryCallback = ActiveOrderSyncCallbackSecond
