/*
 * Callback that TipAdapter invokes with the chosen tip and a position.
 */
package com.zenvinia.mytaxi.adapter

import app.tariff.Tip

interface TipAdapterListener {
    fun onItemClicked(tip: Tip, position:Int)
}
