package uz.mytaxi.feature.corporate.util

import androidx.fragment.app.Fragment
import java.text.ParseException
import java.util.Date
import java.util.Locale

/** Receiver forms of FormatUtils2 that the order-history detail screen calls. */
fun Int?.formatAmount(): String = FormatUtils2.formatAmount(this)

fun Fragment.openUrl(url: String) = FormatUtils2.openUrl(this, url)

/** The ISO date-time this text holds, or null when it is not one. */
fun String.parseDate(): Date? = try {
    FormatUtils2.isoFormat.parse(this)
} catch (e: ParseException) {
    null
}

/** The ISO date-time as day, short month and time in [locale]. */
fun String.format(locale: Locale): String = FormatUtils2.formatDayMonthTime(this, locale)

fun logDebug(message: String) = FormatUtils2.logDebug(message)

/** The ISO date-time as day, short month and time in [locale] (the order detail screen's name). */
fun String.formatDayMonthTime(locale: Locale): String = FormatUtils2.formatDayMonthTime(this, locale)
