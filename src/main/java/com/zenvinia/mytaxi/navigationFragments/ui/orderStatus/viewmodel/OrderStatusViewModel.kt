/*
 * Connects the order-status screen to RemoteDataSource. Each request method launches a coroutine
 * in viewModelScope, gets the repository's result and hands that Resource to a callback supplied
 * by the caller. Because the coroutines run on the main dispatcher, every callback is invoked on
 * the main thread. The scope is cancelled when the ViewModel is cleared, so a callback may never
 * run if the screen goes away first.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderStatus.viewmodel

import response.ActionResponse
import airconditioner.response.AirConditionerAvailabilityResponse
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenvinia.mytaxi.model.User
import com.zenvinia.mytaxi.model.order.OrderDetailDTO
import common.Resource
import api.service.RemoteDataSource
import app.entity.OrderEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger2

class OrderStatusViewModel(val repository: RemoteDataSource) : ViewModel() {

    val orderLiveData = MutableLiveData<OrderEntity>()
    fun cancelOrder(
        token: String,
        orderId: Long,
        callback: (data: Resource<ActionResponse>) -> Unit
    ) {
        // The repository takes orderId before token, the reverse of this method's parameter order.
        viewModelScope.launch(Dispatchers.Main) {
            callback.invoke(
                repository.cancelOrder(
                    orderId,
                    token
                )
            )
        }
    }

    fun onCancelReasonSelect(
        dispatcherId: String,
        orderId: Long,
        reasonId: String,
        callback: (data: Resource<ActionResponse>) -> Unit
    ) {
        viewModelScope.launch(Dispatchers.Main) {
            callback.invoke(
                repository.onCancelReasonSelect(
                    dispatcherId,
                    orderId,
                    reasonId
                )
            )
        }
    }

    fun sendWillBeRight(
        token: String,
        orderId: Long,
        callback: (data: Resource<ActionResponse>) -> Unit
    ) {
        viewModelScope.launch(Dispatchers.Main) {
            callback.invoke(
                repository.sendWillBeRight(
                    orderId,
                    token
                )
            )
        }
    }

    fun checkAirConditionerAvailability(
        dispatcherId: String,
        orderId: Long,
        callback: (data: Resource<AirConditionerAvailabilityResponse>) -> Unit
    ) {
        // The repository takes orderId before dispatcherId, the reverse of this method's parameter
        // order.
        viewModelScope.launch(Dispatchers.Main) {
            callback.invoke(
                repository.checkAirConditionerAvailability(
                    orderId,
                    dispatcherId
                )
            )
        }
    }

    fun getOrderDetails(
        token: String,
        orderId: Long,
        callback: (data: Resource<OrderDetailDTO>) -> Unit
    ) {
        viewModelScope.launch(Dispatchers.Main) {
            callback.invoke(
                repository.loadOrderDetails(
                    orderId,
                    token
                )
            )
        }
    }

    fun saveOrderDatabase(order: OrderEntity) {
        // This runs on IO with no callback, so callers cannot tell when the save has finished. A
        // getOrderDatabase started right after it may read before the write completes.
        viewModelScope.launch(Dispatchers.IO) {
            repository.saveOrderDatabase(order)
        }
    }

    fun getOrderDatabase(orderId: Long, callback: (orderEntity: OrderEntity?) -> Unit) {
        viewModelScope.launch(Dispatchers.Main) {
            // Only the data of the Resource is kept and its status is dropped, so the callback
            // gets a possibly null entity.
            val result = repository.getOrderFromDatabase(orderId).data
            Logger2.forest.setTag("orderStatusOr")
            Logger2.forest.log("Order Data $result")
            callback(result)
        }
    }

    fun getUserDatabase(result: (user: User?) -> Unit) {
        viewModelScope.launch(Dispatchers.Main) {
            // As with orders, only the Resource's data is passed on, and it may be null.
            result(repository.getUserDatabase().data)
        }
    }
}
