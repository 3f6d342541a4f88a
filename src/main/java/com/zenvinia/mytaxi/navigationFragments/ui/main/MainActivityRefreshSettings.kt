package com.zenvinia.mytaxi.navigationFragments.ui.main

/**
 * Clears every selected promo code through promoCodeManager and does nothing else.
 */
internal suspend fun MainActivity.refreshSettings() {
    promoCodeManager.value.run {
        unselectAllPromoCodes()
    }

}
