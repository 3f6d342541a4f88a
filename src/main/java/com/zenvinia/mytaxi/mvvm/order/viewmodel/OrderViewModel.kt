/*
 * Exposes one order as observable state. A load request runs on the IO dispatcher and posts its
 * Resource result to orderLiveData, while saving hands the order to the repository without
 * reporting back.
 */
package com.zenvinia.mytaxi.mvvm.order.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.Resource
import app.entity.OrderEntity
import app.geo.GeoApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OrderViewModel(
    val repository: GeoApi
) : ViewModel() {

    var orderLiveData = MutableLiveData<Resource<OrderEntity>>()

    fun getOrderByIdDbAsync(orderId: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            // postValue is used because this runs on an IO thread, and LiveData allows setValue
            // only on the main thread.
            orderLiveData.postValue(repository.fetchRoute(orderId))
        }
    }

    fun saveOrderDatabase(order: OrderEntity) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.resolveAddress(order)
        }
    }
}
