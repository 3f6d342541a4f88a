/*
 * Orders elements by ascending totalPrice, casting both arguments to Tariff before comparing them.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder

import uz.mytaxi.core.model.Tariff

class TotalPriceComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        return compareValues((a as Tariff).totalPrice, (b as Tariff).totalPrice)
    }
}
