/*
 * Recomputes the dynamic price when the payment choice changes, then rebuilds the tariff adapter's
 * price predictions. The boolean argument is ignored.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder

class PaymentChangedHandler (private val fragment: CreateOrderFragment) : (Boolean?) -> Unit {

    override fun invoke(it: Boolean?) {
        // This must run before buildPredictionTariffs, which reads the refreshed
        // fragment.dynamicPrice.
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
