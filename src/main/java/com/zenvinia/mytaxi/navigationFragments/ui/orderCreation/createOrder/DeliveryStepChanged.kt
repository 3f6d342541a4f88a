/*
 * Callback that writes each received step value into the fragment's deliveryStep field.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder

internal class DeliveryStepChanged(
    private val fragment: CreateOrderFragment
) : (Int) -> Unit {
    override fun invoke(it: Int) = with(fragment) {
        deliveryStep = it
    }
}
