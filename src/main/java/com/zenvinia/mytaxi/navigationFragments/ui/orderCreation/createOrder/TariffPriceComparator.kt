/*
 * Orders tariffs by ascending totalPrice, used to find a category's cheapest sub-tariff.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder

import uz.mytaxi.core.model.Tariff

class TariffPriceComparator : Comparator<Tariff> {
    override fun compare(a: Tariff, b: Tariff): Int = compareValues(a.totalPrice, b.totalPrice)
}
