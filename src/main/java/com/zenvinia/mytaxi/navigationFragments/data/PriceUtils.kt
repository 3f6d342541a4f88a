package com.zenvinia.mytaxi.navigationFragments.data

import java.text.DecimalFormat

fun Int.getFormattedPrice(): String {
    // Thousands grouping with no fraction digits, e.g. 1234567 becomes "1,234,567".
    val formatter = DecimalFormat("#,###")
    val formatted = formatter.format(this)
    // Replace the locale's non-breaking space grouping separator with a comma
    return formatted.replace("\u00A0", ",")
}
