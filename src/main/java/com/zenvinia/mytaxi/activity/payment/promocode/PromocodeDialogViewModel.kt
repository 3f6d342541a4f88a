/*
 * Holds LiveData for promo code validation results, errors and loading state, plus a
 * PaymentManager that must be assigned before use; requestInfo passes the code to a private lookup
 * method.
 */
package com.zenvinia.mytaxi.activity.payment.promocode

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.zenvinia.mytaxi.activity.payment.promocode.models.PromocodeInfo
import com.zenvinia.mytaxi.manager.PaymentManager

class PromocodeDialogViewModel : ViewModel() {

    /**
     * Each LiveData is created without a value, so observers receive nothing until one is set.
     */
    var validationResult: MutableLiveData<PromocodeInfo> = MutableLiveData()
    var errorResult: MutableLiveData<Throwable> = MutableLiveData()
    var loading: MutableLiveData<Boolean> = MutableLiveData()

    lateinit var paymentManager: PaymentManager

    fun requestInfo(promocode: String){
        getPromocodeInfo(promocode)
    }

    private fun getPromocodeInfo(promocode: String) {
    }
}
