/*
 * Receives a list of orders from a database query and, on the UI thread, decides whether the
 * order-creation screen hands off to another activity. The first order's status picks the route.
 * Status 103 opens OrderCheckActivity and 105 to 107 open OrderStatusActivity. Status 109 either
 * marks the order 110 and saves it once its finish time is more than 12 hours old, or fetches its
 * details to show a rating dialog. When an intent was built, it is started and the host activity
 * finished. An empty list instead asks the active-order interactor and opens OrderStatusActivity
 * if it returns an order.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder

import android.content.Intent
import android.os.Bundle
import com.gartavan.net.LoaderCallback
import com.google.gson.Gson
import com.zenvinia.mytaxi.activity.OrderCheckActivity
import com.zenvinia.mytaxi.activity.activeOrder.OrderStatusActivity
import com.zenvinia.mytaxi.api.OrdersDetailsResult
import com.zenvinia.mytaxi.manager.DBCallback
import com.zenvinia.mytaxi.model.DBObject
import com.zenvinia.mytaxi.model.Order
import com.zenvinia.mytaxi.navigationFragments.ui.activity.ONE_HOUR_IN_M_SECONDS
import com.zenvinia.mytaxi.navigationFragments.ui.orderStatus.rateOrder.RateOrderDialogFragment
import com.zenvinia.mytaxi.util.DateTime
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ResumeActiveOrderCallback(private val createOrder: CreateOrder) : DBObject,
    DBCallback<Any> {
    override fun onComplete(data: Any?) {
        // If the fragment has no activity, nothing runs at all.
        createOrder.activity?.runOnUiThread {
            // A null result does nothing, not even the active-order check in the empty-list
            // branch.
            data?.let {

                val list = it as List<Order>

                if (list.isNotEmpty()) {
                    var startIntent: Intent? = null

                    // Only the first order is examined; later entries are ignored.
                    val order = list[0]

                    // Each branch that builds startIntent passes the order id as ORDER_ID. The 109
                    // branch leaves startIntent null, so no activity starts from it.
                    if (order.status == 103) {
                        startIntent =
                            Intent(createOrder.context, OrderCheckActivity::class.java)
                        startIntent.putExtra("ORDER_ID", order.id)
                    } else
                    if (order.status == 105
                        || order.status == 106
                        || order.status == 107) {
                        startIntent =
                            Intent(createOrder.context, OrderStatusActivity::class.java)
                        startIntent.putExtra("ORDER_ID", order.id)
                    } else if (order.status == 109) {
                        // Orders finished more than 12 hours ago are closed instead of offered for rating
                        val orderTs: Long? = DateTime.parse(order.finishedTime)?.time
                        if (orderTs != null && System.currentTimeMillis().minus(orderTs) > 12 * ONE_HOUR_IN_M_SECONDS) {
                            order.status = 110
                            createOrder.orderManager.save(order, null)
                        } else {
                            createOrder.orderManager.loadOrderDetails(order.id,
                                object : Callback<OrdersDetailsResult> {
                                    override fun onResponse(
                                        call: Call<OrdersDetailsResult>,
                                        response: Response<OrdersDetailsResult>
                                    ) {
                                        if (response.isSuccessful) {
                                            val bundle = Bundle()

                                            val fragment = RateOrderDialogFragment()
                                            // When the body is null, Order receives null here.
                                            val dialogOrder =
                                                Order(response.body()?.order8)
                                            bundle.putLong(
                                                "ORDER_ID",
                                                order.id!!
                                            )
                                            fragment.order = dialogOrder
                                            fragment.arguments = bundle

                                            // show can throw IllegalStateException once the
                                            // fragment manager's state is saved; catching it lets
                                            // the logging below still run.
                                            try {
                                                fragment.show(
                                                    createOrder.childFragmentManager,
                                                    "RateOrderDialogFragment"
                                                )
                                            } catch (e: IllegalStateException) {
                                                e.printStackTrace()
                                            }

                                            // Successful and failed responses are both logged with
                                            // the URL, status code, serialized body and request
                                            // body.
                                            createOrder.logManager.processLogs(
                                                response.raw().request().url().toString(),
                                                response.code().toString(),
                                                Gson().toJson(response.body()),
                                                response.raw().request().body()
                                            )
                                        } else {
                                            // The error body is read as a string and passed
                                            // through Gson, so it is logged as a JSON string.
                                            createOrder.logManager.processLogs(
                                                response.raw().request().url().toString(),
                                                response.code().toString(),
                                                Gson().toJson(response.errorBody()?.string()),
                                                response.raw().request().body()
                                            )
                                        }
                                    }

                                    // A network failure shows no dialog and logs nothing.
                                    override fun onFailure(
                                        call: Call<OrdersDetailsResult>,
                                        t: Throwable
                                    ) {
                                    }
                                })
                        }
                    }

                    startIntent?.let { intent ->
                        if (createOrder.arguments?.containsKey("PUSH") == true) {
                            intent.putExtra("PUSH", createOrder.arguments?.getBundle("PUSH"))

                        }
                        createOrder.settings.saveAppInactiveTime(-1)
                        createOrder.startActivity(intent)
                        // Finishing the host activity removes this screen from the back stack.
                        createOrder.activity?.finish()
                    }
                } else {

                    // This path adds no PUSH extra and does not reset the inactive time. It opens
                    // a screen only when a non-null order comes back, and errors are ignored.
                    createOrder.activeOrderInteractor.checkActiveOrder(object :
                        LoaderCallback<Order> {
                        // fromCache is not checked, so cached and fresh results are treated alike.
                        override fun onComplete(order: Order?, fromCache: Boolean) {
                            order?.let {
                                val intent =
                                    Intent(createOrder.context, OrderStatusActivity::class.java)
                                intent.putExtra("ORDER_ID",
                                    order.id
                                )

                                createOrder.startActivity(intent)
                                createOrder.activity?.finish()
                            }
                        }

                        override fun onError(e: Throwable?) {

                        }
                    })

                }
            }
        }
    }
}
