/*
 * Wraps an OrderCheckRepository for an order screen: it cancels, creates and loads order details,
 * and reads or saves stored orders. Remote calls first set their LiveData to loading on the
 * calling thread. They then run the repository call on the IO dispatcher and post the returned
 * Resource, so observers see loading before the result. Database reads hand their entity to a
 * callback on the main thread instead. All work runs in viewModelScope and stops when the
 * ViewModel is cleared.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderCheck.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import common.Resource
import app.entity.OrderEntity
import cg.CancelOrderResult
import com.zenvinia.mytaxi.model.order.OrderDetailDTO
import com.zenvinia.mytaxi.navigationFragments.ui.orderCheck.model.NewOrderResponse
import dg.OrderCheckRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger2

class CheckOrderViewModel(private val repository: OrderCheckRepository) : ViewModel() {

    /**
     * Each of these holds the latest Resource for one request type, so a new call replaces the
     * previous result.
     */
    val cancelOrderResult = MutableLiveData<Resource<CancelOrderResult>>()
    val orderDetailResult = MutableLiveData<Resource<OrderDetailDTO>>()
    val newOrderResult = MutableLiveData<Resource<NewOrderResponse>>()

    fun cancelOrder(orderId: Long, token: String) {
        // Assigning value directly must happen on the main thread; the result comes later from an
        // IO thread, which is why postValue is used below.
        cancelOrderResult.value = Resource.loading()
        viewModelScope.launch(Dispatchers.IO) {
            val data = repository.cancelOrder(orderId, token)
            cancelOrderResult.postValue(data)
        }
    }

    fun createNewOrder(order: OrderEntity, token: String) {
        newOrderResult.value = Resource.loading()
        viewModelScope.launch(Dispatchers.IO) {
            val result = repository.createNewOrder(order, token)
            newOrderResult.postValue(result)
        }
    }

    fun getLastOrderDatabase(callback: (OrderEntity?) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            val entity = repository.getLastOrder()
            // Switching back to Main lets the callback touch UI state.
            withContext(Dispatchers.Main) {
                callback(entity)
            }
        }
    }

    fun getOrderById(id: Long, callback: (OrderEntity?) -> Unit) {
        // Both the repository call and the callback run in a coroutine started on Main.
        viewModelScope.launch(Dispatchers.Main) {
            val order = repository.getOrderById(id)
            callback(order)
        }
    }

    fun loadOrderDetails(orderId: Long, token: String) {
        Logger2.forest.setTag("sdadas")
        Logger2.forest.log("called")
        orderDetailResult.value = Resource.loading()
        viewModelScope.launch(Dispatchers.IO) {
            val data = repository.loadOrderDetails(orderId, token)
            orderDetailResult.postValue(data)
        }
    }

    /** The order-check screen's names: create, save, details, the last stored order. */
    fun createOrder(order: OrderEntity, token: String) = createNewOrder(order, token)

    /**
     * Only stores the order locally; nothing goes to the server.
     */
    fun updateOrder(order: OrderEntity) = saveOrderDatabase(order)

    fun getOrderDetails(orderId: Long, token: String) = loadOrderDetails(orderId, token)

    /**
     * Returns the same LiveData instance, so observers of either name see the same updates.
     */
    val orderDetailsResult get() = orderDetailResult

    fun loadActiveOrder(callback: (OrderEntity?) -> Unit) = getLastOrderDatabase(callback)

    /** Holds a result once this screen has asked to create an order. */
    fun activeOrder() = newOrderResult

    /**
     * Reports no result and no error to the caller.
     */
    fun saveOrderDatabase(order: OrderEntity) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.saveOrderDatabase(order)
        }
    }
}
