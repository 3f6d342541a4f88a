/*
 * Collects the view model's estimated-price flow and feeds each result into the fragment's tariff
 * list. Because it uses collectLatest, handling of an older emission is cancelled when a newer one
 * arrives. Only Failure and Success are acted on, and any other Resource state is ignored.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder

import androidx.lifecycle.MutableLiveData
import app.data.common.Resource
import com.zenvinia.mytaxi.api.PredictionPriceHolder
import com.zenvinia.mytaxi.api.PredictionTariffsResult
import kotlinx.coroutines.flow.collectLatest

internal suspend fun collectEstimatedPrices(fragment: CreateOrderFragment) {
    fragment.createOrderViewModel.estimatedPrices.collectLatest { estimates ->
        if (estimates is Resource.Failure) {
            fragment.tariffAdapter.setPredictions(fragment.buildPredictionTariffs(fragment.dynamicPrice, null, fragment.orderSharedViewModel.doorToDoorPrice.value))
            fragment.tariffAdapter.setPredictions(null)
            return@collectLatest
        }

        if (estimates is Resource.Success) {
            val tariffsResult = estimates.data.data?.prices
            (fragment.predictionTariffs as MutableLiveData<List<PredictionTariffsResult>?>).value = tariffsResult
            // A missing price list becomes an empty list here, while predictionTariffs above keeps
            // the null.
            fragment.predictionPrices.value = tariffsResult?.map { PredictionPriceHolder(it.cost, it.tariffId) } ?: listOf()
            fragment.tariffAdapter.setPredictions(fragment.buildPredictionTariffs(fragment.dynamicPrice, estimates.data.data?.prices, fragment.orderSharedViewModel.doorToDoorPrice.value))
        }
    }
}
