package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import com.zenvinia.mytaxi.navigationFragments.viewLifecycleOwnerOrNull
import data.Resource
import uz.mytaxi.core.model.Payment

class CreateOrderFragment : Fragment(), View.OnClickListener {

    private var isMapMoving: Boolean = false

    private val handler = Handler(Looper.getMainLooper())


    private var payments: ArrayList<Payment>? = null


    fun initPaymentTypes() {
        // Local copy so the null check smart-casts; the property can change between reads.
        val payments = payments
        if (payments == null) {
            if (isMapMoving) {
                // A request is already running, check again later
                handler.postDelayed({ initPaymentTypes() }, 2000)
            } else {
                getCreateOrderViewModel().refreshPayments()
                // Marks a refresh as in flight, so later calls re-check every 2000 ms instead of
                // requesting again.
                isMapMoving = true
            }
            // Only Success results are applied; other states leave the cache null.
            getCreateOrderViewModel().paymentsLiveData.observe(viewLifecycleOwnerOrNull) { resource ->
                if (resource is Resource.Success) {
                    applyPaymentSettings(resource.data)
                    // Cached so later calls apply the stored list without refreshing.
                    this@CreateOrderFragment.payments = resource.data
                }
            }

        } else {
            applyPaymentSettings(payments)
        }
    }


    fun applyPaymentSettings(payments: ArrayList<Payment>) {
        payments.forEach { payment ->
            if (payment.alias == Payment.Companion.PAYME_ALIAS) {
                locationHelper.preferences.edit()
                    .putBoolean("IS_PAYME_ENABLED", payment.isVerified)
                    .apply()
                // The DOWN flags store the inverse of isServiceOk.
                locationHelper.preferences.edit()
                    .putBoolean("IS_PAYME_DOWN", !payment.isServiceOk)
                    .apply()
            }

            if (payment.alias == Payment.Companion.CORPORATE_ALIAS) {
                locationHelper.preferences.edit()
                    .putBoolean("IS_CORPORATE_ENABLED", payment.isVerified)
                    .apply()
            }

            if (payment.alias == Payment.Companion.UPAY_ALIAS) {
                locationHelper.preferences.edit()
                    .putBoolean("IS_UPAY_DOWN", !payment.isServiceOk)
                    .apply()
                locationHelper.preferences.edit()
                    .putBoolean("IS_UPAY_ENABLED", payment.isVerified)
                    .apply()
            }
        }

        // Runs even for an empty list, after every matching alias is written.
        getOrderSharedViewModel().isPaymentAvailable.i(true)

    }

}
