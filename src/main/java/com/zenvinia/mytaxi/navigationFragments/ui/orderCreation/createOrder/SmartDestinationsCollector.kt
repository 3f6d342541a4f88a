/*
 * Carries smart destination results from a flow to the screen. SmartDestinationsCollector writes
 * each Result into the view model's smartDestinationsState, as Success with the destination array
 * or Failure with the error. SmartDestinationsListCollector is given a Resource through `value`
 * and, on success, gives the same list to both destination adapters. On failure it fades out
 * whichever lists are visible and empties both adapters. Progress changes nothing.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder

import android.view.View
import com.zenvinia.mytaxi.navigationFragments.fadeViewGone
import com.zenvinia.mytaxi.navigationFragments.fadeViewInvisible
import app.data.common.Resource
import com.zenvinia.mytaxi.navigationFragments.data.models.SmartDestinationResponse
import kotlinx.coroutines.flow.FlowCollector

internal class SmartDestinationsListCollector(private val fragment: CreateOrderFragment) {
    lateinit var value: Resource<*>

    fun collect() {
        when (value) {
            is Resource.Failure -> {
                // The outer list is faded to invisible while the inner sheet list is faded to
                // gone; each fades only when it is currently visible.
                if (fragment.binding.smartDestinationRecycler.visibility == View.VISIBLE) {
                    fadeViewInvisible(fragment.binding.smartDestinationRecycler, false)
                }
                with(fragment.smartDestinationAdapter) {
                    destinations = null
                    notifyDataSetChanged()
                }
                if (fragment.sheetCreateOrder.smartDestinationRecyclerInner.visibility == View.VISIBLE) {
                    val sheetCreateOrder = fragment.sheetCreateOrder
                    fadeViewGone(sheetCreateOrder.smartDestinationRecyclerInner, false)
                }
                with(fragment.smartDestinationInnerAdapter) {
                    destinations = null
                    notifyDataSetChanged()
                }
            }
            is Resource.Progress -> Unit
            is Resource.Success -> {
                with(fragment.smartDestinationAdapter) {
                    // The cast is unchecked; a null data value passes and leaves the adapter with
                    // no destinations.
                    destinations = (value as Resource.Success<*>).data as List<Nothing>?
                    notifyDataSetChanged()
                }
                with(fragment.smartDestinationInnerAdapter) {
                    destinations = (value as Resource.Success<*>).data as List<Nothing>?
                    notifyDataSetChanged()
                }
            }
        }
    }
}

class SmartDestinationsCollector(
    private val model: CreateOrderViewModel,
) : FlowCollector<Result<SmartDestinationResponse>> {

    override suspend fun emit(value: Result<SmartDestinationResponse>) {
        // A Result is either success or failure, so each emit writes the state exactly once.
        value.onSuccess {
            model.smartDestinationsState.value = Resource.Success(it.array)
        }
        value.onFailure {
            model.smartDestinationsState.value = Resource.Failure(it)
        }
    }
}
