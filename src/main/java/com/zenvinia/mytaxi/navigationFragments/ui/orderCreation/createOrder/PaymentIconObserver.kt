/*
 * Callback taking a Boolean that refreshes the create-order sheet's payment icon and its
 * right-hand tariff icon from shared view-model state; the Boolean itself is only logged. The
 * payment icon depends on remainder use, whether a promo is present, whether the selected Payme or
 * Upay provider is flagged down in prefs, and the selected payment alias. It then derives the
 * right icon from the selected tariff, sets the left control's state, and finishes by
 * recalculating the dynamic price.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder

import logging.Logger
import uz.mytaxi.core.model.Payment
import uz.mytaxi.feature.corporate.util.setDrawable

internal class PaymentIconObserver(private val fragment: CreateOrderFragment) : (Boolean) -> Unit {
    override fun invoke(show: Boolean) {
        Logger.tag("initPaymentRemainderchan")
        Logger.log("changed ${show.toString()} promo ${fragment.orderSharedViewModel.promo.value}")
        // Remainder use is checked before anything else; a promo without remainder falls through
        // to the same icon as remainder alone.
        if (fragment.orderSharedViewModel.useRemainder.value == true && fragment.orderSharedViewModel.promo.value != null) {
            fragment.sheetCreateOrder.paymentTypeIcon.setImageResource(2131232414)
        } else if (fragment.orderSharedViewModel.useRemainder.value == true) {
            fragment.sheetCreateOrder.paymentTypeIcon.setImageResource(2131232413)
        } else {
            if (fragment.orderSharedViewModel.promo.value == null) {
                // The down flags in prefs are consulted only when neither promo nor remainder
                // applies, and only for the matching selected alias.
                if (fragment.locationHelper.prefs.getBoolean("IS_PAYME_DOWN", false) && fragment.preferences.selectedPayment().alias == Payment.PAYME_ALIAS) {
                    fragment.sheetCreateOrder.paymentTypeIcon.setDrawable(2131232503)
                } else if (fragment.locationHelper.prefs.getBoolean("IS_UPAY_DOWN", false) && fragment.preferences.selectedPayment().alias == Payment.UPAY_ALIAS) {
                    fragment.sheetCreateOrder.paymentTypeIcon.setDrawable(2131232503)
                } else {
                    when (fragment.preferences.selectedPayment().alias) {
                        "corporate_account" -> {
                            fragment.sheetCreateOrder.paymentTypeIcon.setImageResource(2131232499)
                        }

                        "cash" -> {
                            fragment.sheetCreateOrder.paymentTypeIcon.setImageResource(2131232415)
                        }

                        "visa", "payme" -> {
                            fragment.sheetCreateOrder.paymentTypeIcon.setImageResource(2131232497)
                        }

                        else -> {
                            fragment.sheetCreateOrder.paymentTypeIcon.setImageResource(2131232415)
                        }
                    }
                }
            } else {
                fragment.sheetCreateOrder.paymentTypeIcon.setImageResource(2131232413)
            }
        }

        // Without a selected tariff, the right icon, the left control state and the dynamic price
        // update are all skipped.
        val tariff = fragment.selectedTariff.value ?: return
        val isEnabled = fragment.orderSharedViewModel.conditionerSelection[tariff.id] ?: false
        val hasConditionerEnabled = tariff.isConditionerEnabled
        val isDeliveryEnabled = tariff.deliverySetting != null
        // Delivery is tested first, so a delivery tariff always gets that icon whatever the
        // conditioner selection or the load state.
        val iconRes = when {
            isDeliveryEnabled -> 2131232525
            isEnabled && fragment.isTariffsLoaded -> if (hasConditionerEnabled) 2131232414 else 2131232413
            (!isEnabled && !fragment.isTariffsLoaded) || (!hasConditionerEnabled && !fragment.isTariffsLoaded) -> 2131232525
            else -> 2131232413
        }
        fragment.sheetCreateOrder.rightIcon.setImageResource(iconRes)

        // Delivery tariffs dim the left control to 30% and disable it; other tariffs restore it to
        // full opacity and enable it.
        fragment.sheetCreateOrder.leftTransparent.alpha = if (isDeliveryEnabled) 0.3f else 1f
        fragment.sheetCreateOrder.leftTransparent.isEnabled = !isDeliveryEnabled

        fragment.updateDynamicPrice()
    }
}
