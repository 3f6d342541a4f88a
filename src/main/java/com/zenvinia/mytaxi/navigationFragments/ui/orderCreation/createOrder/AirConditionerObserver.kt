/*
 * Forwards each observed air conditioner percentage, unchanged, to the order held by the state
 * callback.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder

import androidx.lifecycle.Observer

internal class AirConditionerObserver(private val stateCallback: StateCallback) : Observer<Int> {
    override fun onChanged(value: Int) {
        stateCallback.order.setCurrentAirConditionerPercentage(value)
    }
}
