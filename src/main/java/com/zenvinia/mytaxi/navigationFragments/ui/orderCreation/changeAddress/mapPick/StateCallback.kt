/*
 * Callback reporting address-state changes as State-annotated Int values.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.changeAddress.mapPick

interface StateCallback {
    fun onStateChanged(@State newState: Int)
}
