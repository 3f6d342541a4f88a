package util

/** A price rounded to the nearest hundred sum, as the tariff list shows it (half rounds up). */
fun roundPrice(price: Int): Int = ((price + 50) / 100) * 100
