package com.zenvinia.mytaxi.adapter

import com.zenvinia.mytaxi.model.Tariff

/**
 * Call me when user click on the item
 *
 */

interface CategoryTariffAdapterListener {
    /**
     * Receives the tapped tariff, its row position and whether it is now selected.
     */
    fun onItemClicked(innerTariff: Tariff, position: Int, isSelected: Boolean)
}
