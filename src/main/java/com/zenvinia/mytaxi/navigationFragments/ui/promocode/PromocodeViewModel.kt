/*
 * Loads saved promocodes from PaymentManager and exposes them as LiveData, along with an
 * ObservableBoolean that says whether the empty state should be shown.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.promocode

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenvinia.mytaxi.activity.payment.promocode.models.PromocodeInfo
import com.zenvinia.mytaxi.manager.DBCallback
import com.zenvinia.mytaxi.manager.PaymentManager

class PromocodeViewModel(var paymentManager: PaymentManager) : ViewModel() {
    var promocodes = MutableLiveData<List<PromocodeInfo>>()
    val showNoPromoceodes = ObservableBoolean(false)

    /**
     * Each call starts a new fetch and returns the same LiveData instance, so repeated calls
     * refresh existing observers instead of creating new streams.
     */
    fun getListPromocodes(): MutableLiveData<List<PromocodeInfo>> {
        fetchPromocodes()
        return promocodes
    }

    private fun generateMock(): ArrayList<PromocodeInfo> {
        val list: ArrayList<PromocodeInfo> = ArrayList()
        for (i in 0..10) {
            PromocodeInfo().also { it.name = "SESH $i" }
            list.add(PromocodeInfo())
        }
        return list
    }

    private fun fetchPromocodes() {
        paymentManager.getPromocodes(object : DBCallback<List<PromocodeInfo>?> {
            override fun onComplete(list: List<PromocodeInfo>?) {
                this@PromocodeViewModel.onComplete(list)
            }
        })
    }

    private fun onComplete(list: List<PromocodeInfo>?) {
        // A null or empty result leaves promocodes at its previous value and only raises the flag.
        // postValue is used because it may be called from any thread.
        if (!list.isNullOrEmpty()) {
            promocodes.postValue(list)
            showNoPromoceodes.set(false)
        } else {
            showNoPromoceodes.set(true)
        }
    }
}
