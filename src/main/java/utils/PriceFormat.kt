package utils

import uz.mytaxi.feature.corporate.util.FormatUtils2

/** A price in sum with its thousands spaced, e.g. 12500 as "12 500". */
fun Int.formatPrice(): String = FormatUtils2.formatThousands(this)
