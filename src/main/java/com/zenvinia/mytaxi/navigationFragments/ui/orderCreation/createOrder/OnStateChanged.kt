package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder

import android.view.View
import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.navigationFragments.data.getFormattedPrice

/**
 * The order sheet's balance label under the payment type: a balance shows as a price, no balance
 * hides the label. OnStateChanged1 gets the corporate balance, OnStateChanged2 the bonus balance.
 */
open class OnStateChanged1(private val fragment: CreateOrderFragment) : (Int?) -> Unit {
    override fun invoke(balance: Int?) {
        val label = fragment.sheetCreateOrder.textViewPaymentBalance
        if (balance == null) {
            label.visibility = View.GONE
        } else {
            label.visibility = View.VISIBLE
            label.text = fragment.getString(R.string.cost_in_som, balance.getFormattedPrice())
        }
    }
}

class OnStateChanged2(fragment: CreateOrderFragment) : OnStateChanged1(fragment)
