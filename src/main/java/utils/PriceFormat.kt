package utils

import com.zenvinia.mytaxi.navigationFragments.data.getFormattedPrice

/** A price with its thousands grouped, as the app's getFormattedPrice shows prices. */
fun Int.formatPrice(): String = getFormattedPrice()
