package com.zenvinia.mytaxi.navigationFragments.ui.main

/**
 * Clears every selected promo code through analyticsHelper and does nothing else.
 */
internal suspend fun MainActivity.refreshSettings() {
    analyticsHelper.value.run {
        unselectAllPromoCodes()
    }

}
