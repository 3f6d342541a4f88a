/*
 * Observer callback that, for a non-null point, sets the address title to the point's address or,
 * if there is none, to its latitude and longitude joined by a comma without a space. It then
 * updates the estimated price and refreshes prices.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder

import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.changeAddress.mapPick.Point

@Suppress("UNCHECKED_CAST")
class SubscribeToViewModel13(private val fragment: CreateOrderFragment) : Function1<Any?, Unit> {

    override fun invoke(it: Any?) {
        (it as Point?)?.apply {
            if (address != null) {
                fragment.setAddressTitle(address!!)
            } else {
                fragment.setAddressTitle("${position.latitude},${position.longitude}")
            }
            fragment.updateEstimatedPrice()
            fragment.refreshPrices()
        }
    }
}
