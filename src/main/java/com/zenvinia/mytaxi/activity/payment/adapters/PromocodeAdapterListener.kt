/*
 * Receives taps from PromocodeAdapterAlpha with the code, its position and, for row taps, the new
 * selection state.
 */
package com.zenvinia.mytaxi.activity.payment.adapters

import com.zenvinia.mytaxi.activity.payment.promocode.models.PromocodeInfo

interface PromocodeAdapterListener {
    fun onItemClicked(promocode: PromocodeInfo, position: Int, isPromocodeSelected: Boolean)
    fun onItemLongClicked(promocode: PromocodeInfo, position: Int)
}
