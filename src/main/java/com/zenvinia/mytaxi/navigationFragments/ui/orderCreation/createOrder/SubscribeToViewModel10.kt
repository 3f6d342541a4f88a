/*
 * Observer callback that shows the chosen payment in the order sheet: a label or the tail of the
 * card number goes into the second text line, and the balance line appears only for a corporate
 * payment with a known balance. After any non-null payment it reapplies the cached payment
 * settings or, if none are cached, loads the payment types. A null payment changes nothing.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder

import android.text.TextUtils
import android.view.View
import com.zenvinia.mytaxi.R
import utils.formatPrice
import uz.mytaxi.core.model.Payment

@Suppress("UNCHECKED_CAST")
class SubscribeToViewModel10(private val fragment: CreateOrderFragment) : Function1<Any?, Unit> {

    override fun invoke(it: Any?) {
        val payment = it as Payment?
        if (payment != null) {
            when (payment.alias) {
                Payment.CASH_ALIAS -> {
                    fragment.sheetCreateOrder.secondText.ellipsize = TextUtils.TruncateAt.END
                    fragment.sheetCreateOrder.secondText.text = fragment.resources.getText(R.string.cash)
                    fragment.sheetCreateOrder.textViewPaymentBalance.visibility = View.GONE
                }
                Payment.CORPORATE_ALIAS -> {
                    fragment.sheetCreateOrder.secondText.ellipsize = TextUtils.TruncateAt.END
                    fragment.sheetCreateOrder.secondText.text = fragment.resources.getText(R.string.slide_menu_corporative)
                    // If the corporate balance LiveData has no value yet, the balance line keeps
                    // whatever visibility and text it had before.
                    fragment.createOrderViewModel.corporateBalanceLiveData.value?.let {
                        fragment.sheetCreateOrder.textViewPaymentBalance.visibility = View.VISIBLE
                        fragment.sheetCreateOrder.textViewPaymentBalance.text = fragment.getString(R.string.cost_in_som, it.formatPrice())
                    }
                }
                Payment.PAYME_ALIAS -> {
                    // The Payme-down flag is the inverse of isServiceOk, so a payment whose
                    // service is not OK marks Payme as down.
                    fragment.locationHelper.setIsPaymeDown(!payment.isServiceOk)
                    fragment.sheetCreateOrder.secondText.ellipsize = TextUtils.TruncateAt.END
                    // takeLast(10) keeps the last ten characters, so a 16-character card number
                    // loses its first six. A shorter number is shown whole, and a null number sets
                    // the text to null.
                    fragment.sheetCreateOrder.secondText.text = payment.cardNumber?.let { it.takeLast(10) }
                    fragment.sheetCreateOrder.textViewPaymentBalance.visibility = View.GONE
                }
                Payment.UPAY_ALIAS -> {
                    fragment.sheetCreateOrder.secondText.ellipsize = TextUtils.TruncateAt.END
                    fragment.sheetCreateOrder.secondText.text = payment.cardNumber?.let { it.takeLast(10) }
                    fragment.sheetCreateOrder.textViewPaymentBalance.visibility = View.GONE
                }
                else -> {
                    fragment.sheetCreateOrder.secondText.ellipsize = TextUtils.TruncateAt.END
                    fragment.sheetCreateOrder.secondText.text = fragment.resources.getText(R.string.cash)
                    fragment.sheetCreateOrder.textViewPaymentBalance.visibility = View.GONE
                }
            }
            if (fragment.payments != null) {
                fragment.applyPaymentSettings(fragment.payments!!)
            } else {
                fragment.loadPaymentTypes()
            }
        }
    }
}
