/*
 * Stores the rider's last used payment choice in SharedPreferenceHelper-backed properties and
 * converts it to and from PaymentMethod. setPaymentMethod writes the alias and an id, plus the
 * card number for Payme, and getPaymentMethod rebuilds the matching subtype from the stored alias.
 */
package preferences

import payment.PaymentMethod
import uz.mytaxi.core.util.SharedPreferenceHelper

class PaymentPreferences(helper: SharedPreferenceHelper) {

    var alias by helper.stringProperty("cash", "LAST_USED_PAYMENT_ALIAS")
    /**
     * The default -1 equals the cash id, and alias defaults to "cash", so with nothing stored
     * getPaymentMethod yields cash.
     */
    var typeId: Int by helper.intProperty(-1, "LAST_USED_CARD_ID")
    var cardNumber: String by helper.stringProperty("", "LAST_USED_CARD_NUMBER")
    /**
     * A plain field, not backed by the helper, so it lives only in this instance and starts false
     * each time.
     */
    var isMigrated = false
    var cashbackChecked: Boolean by helper.booleanProperty("CASHBACK_CHECKED", false)

    fun getPaymentMethod(): PaymentMethod {
        // Chosen by alias alone, with typeId and cardNumber passed through as stored. Any alias
        // other than the three listed throws IllegalStateException.
        return when (alias) {
            "payme" -> PaymentMethod.PaymePayment(alias, typeId, cardNumber)
            "cash" -> PaymentMethod.CashPayment(alias, typeId)
            "corporate_account" -> PaymentMethod.CorporatePayment(alias, typeId)
            else -> throw IllegalStateException("$alias does not exist")
        }
    }

    fun setPaymentMethod(paymentMethod: PaymentMethod) {
        // Cash and corporate get the fixed ids -1 and -2 whatever id the object carries. Payme
        // keeps its own id and card number, and any other subtype leaves storage untouched.
        val id = when (paymentMethod) {
            is PaymentMethod.CashPayment -> -1
            is PaymentMethod.PaymePayment -> {
                alias = paymentMethod.alias
                typeId = paymentMethod.id
                cardNumber = paymentMethod.cardNumber
                return
            }
            is PaymentMethod.CorporatePayment -> -2
            else -> return
        }
        typeId = id
        alias = paymentMethod.alias
    }

    /**
     * Stores cash with id -1, so getPaymentMethod then yields CashPayment. The stored card number
     * is left as it was.
     */
    fun useCashPayment() {
        val paymentMethod = when ("cash") {
            "cash" -> PaymentMethod.CashPayment("cash", -1)
            "corporate_account" -> PaymentMethod.CorporatePayment("cash", -2)
            else -> return
        }
        setPaymentMethod(paymentMethod)
    }
}
