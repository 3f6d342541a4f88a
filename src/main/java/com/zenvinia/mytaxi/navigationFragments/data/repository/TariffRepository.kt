/*
 * Declares a tariff call whose default body does nothing.
 */
package com.zenvinia.mytaxi.navigationFragments.data.repository

interface TariffRepository {
    fun getTariffs(x: Any) {}
}
