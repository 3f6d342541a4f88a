/*
 * Observer callback that rebuilds the tariff adapter's price info from the fragment's dynamic
 * price, its selected prediction tariff and the received door-to-door price, which may be null.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder

import com.zenvinia.mytaxi.model.DoorToDoorPrice

@Suppress("UNCHECKED_CAST")
class SubscribeToViewModel11(private val fragment: CreateOrderFragment) : Function1<Any?, Unit> {

    override fun invoke(it: Any?) {
        val doorToDoorPrice = it as DoorToDoorPrice?
        fragment.tariffAdapter.updatePrice(
            fragment.buildPriceInfo(
                fragment.dynamicPrice,
                fragment.predictionTariffs.selected,
                doorToDoorPrice
            )
        )
    }
}
