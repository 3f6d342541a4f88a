package formatting

import com.zenvinia.mytaxi.navigationFragments.data.getFormattedPrice

/** A tip or fare amount with its thousands grouped, as the app shows prices. */
fun formatTip(amount: Int): String = amount.getFormattedPrice()
