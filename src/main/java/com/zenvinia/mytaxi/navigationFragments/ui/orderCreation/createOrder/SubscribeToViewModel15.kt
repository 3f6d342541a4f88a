/*
 * Observer callback that uses the received string as the sheet address title only while the
 * fragment has no payment.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder

@Suppress("UNCHECKED_CAST")
class SubscribeToViewModel15(private val fragment: CreateOrderFragment) : Function1<Any?, Unit> {

    override fun invoke(it: Any?) {
        val str = it as String?
        if (fragment.payment == null) {
            fragment.sheetAddressTitle = str!!
        }
    }
}
