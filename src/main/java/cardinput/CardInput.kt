package cardinput

import textutils.digitsOnly

/** True when this edit makes the field's digits reach [length] (it held fewer before). */
fun isLengthReached(length: Int, oldText: String, newText: String): Boolean =
    oldText.digitsOnly().length < length && newText.digitsOnly().length >= length

/**
 * A card can be sent when its number has 16 digits and its expiry is a full MMYY with a month
 * from 01 to 12; a CVV, when one is typed, must have 3 digits.
 */
fun isFormValid(cardNumber: String, expDate: String, cvv: String): Boolean {
    val exp = expDate.digitsOnly()
    val month = exp.take(2).toIntOrNull() ?: return false
    val cvvDigits = cvv.digitsOnly()
    return cardNumber.digitsOnly().length == 16 && exp.length == 4 && month in 1..12 &&
        (cvvDigits.isEmpty() || cvvDigits.length == 3)
}
