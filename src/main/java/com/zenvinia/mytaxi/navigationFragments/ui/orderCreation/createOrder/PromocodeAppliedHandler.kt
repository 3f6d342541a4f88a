/*
 * Recomputes the dynamic price after a promocode result and pushes rebuilt tariff predictions to
 * the adapter. The promocode object is not read here, so a null value refreshes prices too.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder

import uz.mytaxi.feature.promocode.model.Promocode

class PromocodeAppliedHandler (private val fragment: CreateOrderFragment) : (Promocode?) -> Unit {

    override fun invoke(promocode: Promocode?) {
        // This runs first because buildPredictionTariffs reads fragment.dynamicPrice, which it
        // sets.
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
