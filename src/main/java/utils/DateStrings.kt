package utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The calendar day of these epoch milliseconds, written for the given language. */
fun Long.toDayString(language: String): String =
    SimpleDateFormat("dd.MM.yyyy", Locale(language)).format(Date(this))

/** These epoch milliseconds in the given pattern and language. */
fun Long.formatDate(pattern: String, language: String): String =
    SimpleDateFormat(pattern, Locale(language)).format(Date(this))
