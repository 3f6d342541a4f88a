/*
 * Forwards each observed bonus balance quantity, unchanged, to the order held by the state
 * callback.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder

import androidx.lifecycle.Observer

internal class BonusBalanceObserver(private val stateCallback: StateCallback) : Observer<Int> {
    override fun onChanged(quantity: Int) {
        stateCallback.order.setCurrentBonusBalance(quantity)
    }
}
