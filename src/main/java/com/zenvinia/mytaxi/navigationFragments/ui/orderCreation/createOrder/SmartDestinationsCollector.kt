package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder

import android.view.View
import com.zenvinia.mytaxi.navigationFragments.fadeViewGone
import com.zenvinia.mytaxi.navigationFragments.fadeViewInvisible
import app.data.common.Resource

internal class SmartDestinationsCollector(private val fragment: CreateOrderFragment) {
    lateinit var value: Resource<*>

    fun collect() {
        when (value) {
            is Resource.Failure -> {
                // On failure, each recycler fades out only if it is currently visible, and both
                // states drop their items.
                if (fragment.binding.smartDestinationRecycler.visibility == View.VISIBLE) {
                    fadeViewInvisible(fragment.binding.smartDestinationRecycler, false)
                }
                with(fragment.pickupPointState) {
                    items = null
                    h()
                }
                if (fragment.sheetCreateOrder.smartDestinationRecyclerInner.visibility == View.VISIBLE) {
                    val sheetCreateOrder = fragment.sheetCreateOrder
                    fadeViewGone(sheetCreateOrder.smartDestinationRecyclerInner, false)
                }
                with(fragment.destinationPointState) {
                    items = null
                    h()
                }
            }
            is Resource.Progress -> Unit
            is Resource.Success -> {
                with(fragment.pickupPointState) {
                    // Pickup and destination states receive the same list. Null data leaves both
                    // with null items.
                    items = (value as Resource.Success<*>).data as List<Nothing>?
                    h()
                }
                with(fragment.destinationPointState) {
                    items = (value as Resource.Success<*>).data as List<Nothing>?
                    h()
                }
            }
        }
    }
}
