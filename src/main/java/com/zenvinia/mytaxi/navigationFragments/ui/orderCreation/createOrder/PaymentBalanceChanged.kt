/*
 * Shows the payment balance, formatted as a price, on the order sheet when it changes.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder

import androidx.core.view.isVisible
import com.zenvinia.mytaxi.R
import utils.formatPrice

internal class PaymentBalanceChanged(
    private val fragment: CreateOrderFragment
) : (Int) -> Unit {
    override fun invoke(it: Int) = with(fragment) {
        // Only the corporate_account alias shows the balance; for other aliases the view's
        // visibility and text are left as they were, not hidden here.
        if (getPreferenceService().alias == "corporate_account") {
            sheetCreateOrder.textViewPaymentBalance.isVisible = true
            sheetCreateOrder.textViewPaymentBalance.text = getString(R.string.cost_in_som, it.formatPrice())
        }
    }
}
