package com.zenvinia.mytaxi.activity.addCard.utils

/**
 * Which card numbers the add-card screen accepts: UzCard (8600) and Humo (9860), the same
 * prefixes that its card-number watcher lights the logos for.
 */
object CardNumberUtils {
    @JvmStatic
    fun isCardOnline(cardNumber: String): Boolean {
        val number = cardNumber.replace(" ", "")
        return number.startsWith("8600") || number.startsWith("9860")
    }
}
