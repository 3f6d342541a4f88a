/*
 * Updates the dialog's priceView with the predicted cost for the selected tariff each time a new
 * prediction list arrives, falling back to the selected tariff's totalPrice through toInt() when
 * no entry matches. A null selection throws, because selectedTariff is read with !! in both paths.
 */
package com.zenvinia.mytaxi.activity.dortatia

import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.api.PredictionTariffsResult
import utils.formatPrice

class EstimatedPriceObserver(private val dialog: DoorToDoorDeliveryBottomSheetDialog) : (List<PredictionTariffsResult>) -> Unit {
    override fun invoke(estimatedPrice: List<PredictionTariffsResult>) {
        val tariff = estimatedPrice.filter {
            it.tariffId == dialog.orderViewModel.selectedTariff.value!!.id
        }
        // Example: entries for tariffs 2 and 5 with tariff 5 selected give tariff 5's cost; an
        // empty list gives null and takes the fallback.
        val cost = tariff.firstOrNull()?.cost
        if (cost != null) {
            dialog.binding.priceView.text =
                dialog.requireContext().getString(
                    R.string.tariff_price_text_surged,
                    cost.formatPrice()
                )
        } else {
            dialog.binding.priceView.text =
                dialog.requireContext().getString(
                    R.string.tariff_price_text_surged,
                    dialog.orderViewModel.selectedTariff.value!!.totalPrice.toInt().formatPrice()
                )
        }
    }
}
