/*
 * Shows the payment balance label whenever a balance value is observed, setting its text to the
 * cost_in_som string filled with the amount formatted by getFormattedPrice. Every update makes the
 * label visible, and nothing here hides it again.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder

import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.navigationFragments.data.getFormattedPrice

internal class ShowPaymentBalanceObserver(private val stateCallback: StateCallback) : Observer<Int> {
    override fun onChanged(quantity: Int) {
        stateCallback.order.requireView().findViewById<TextView>(R.id.textViewPaymentBalance).setVisibility(View.VISIBLE)
        stateCallback.order.requireView().findViewById<TextView>(R.id.textViewPaymentBalance).setText(stateCallback.order.getString(R.string.cost_in_som, getFormattedPrice(quantity)))
    }
}
