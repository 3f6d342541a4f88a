/*
 * Recomputes the dynamic price and rebuilds the tariff predictions whenever the watched
 * air-conditioner value changes. The new value itself is not read.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder

class PredictionsRefreshHandler (private val fragment: CreateOrderFragment) : (Boolean?) -> Unit {

    override fun invoke(conditionerOn: Boolean?) {
        // This comes first so the predictions below are built from the updated dynamicPrice.
        fragment.updateDynamicPrice()
        fragment.tariffAdapter.setPredictions(
            fragment.buildPredictionTariffs(
                fragment.dynamicPrice,
                fragment.predictionTariffs?.value,
                fragment.orderSharedViewModel.doorToDoorPrice.value
            )
        )
    }
}
