package uz.mytaxi.feature.payment.main.model

/** The payment rows' copies and names as the Kotlin callers use them (PaymentItem is Java). */
fun PaymentItem.Card.copy(status: PaymentItem.Status): PaymentItem.Card = PaymentItem.Card(id, number, icon, status)

val PaymentItem.Card.itemId: Int get() = id

fun PaymentItem.Cash.copy(statusIcon: Int): PaymentItem.Cash = PaymentItem.Cash(isSelected, id, statusIcon)

fun PaymentItem.Corporate.copy(statusIcon: Int): PaymentItem.Corporate =
    PaymentItem.Corporate(id, statusIcon, balance, isSelected, isEnabled)

fun PaymentItem.Row.SwitchItem.copy(checked: Boolean, enabled: Boolean): PaymentItem.Row.SwitchItem =
    PaymentItem.Row.SwitchItem(balance, checked, enabled)

val PaymentItem.Row.SwitchItem.checked: Boolean get() = isChecked
