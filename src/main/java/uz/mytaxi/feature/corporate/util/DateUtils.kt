/*
 * Converts between epoch milliseconds and (year, zero-based month, day) triples using Calendar in
 * the device's default time zone, with a locale built from the app language in AppPreferences.
 * CalendarDate compares dates by passing both sides through toMillis and then fromMillis, so a day
 * past the end of its month is clamped before the comparison.
 */
package uz.mytaxi.feature.corporate.util

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import preferences.AppPreferences
import java.util.Calendar
import java.util.Locale

object DateUtils : KoinComponent {
    /**
     * Read once, when the object is first used, so a later language change does not update it.
     */
    val locale = Locale(inject<AppPreferences>().value.appLanguage)
    
    data class CalendarDate(val year: Int, val month: Int, val day: Int) : Comparable<CalendarDate> {
        override fun compareTo(other: CalendarDate): Int {
            // Each side is normalised, then packed into one number as (year*12+month)*32+day, so
            // year outranks month and month outranks day. For example, day 30 of a 28-day month
            // clamps to 28 before packing.
            val date1 = fromMillis(toMillis(year, month, day)).let { (it.year * 12L + it.month) * 32L + it.day }
            val date2 = fromMillis(toMillis(other.year, other.month, other.day)).let { (it.year * 12L + it.month) * 32L + it.day }
            return when {
                // Only the sign carries meaning: callers get the extreme Int values rather than -1
                // and 1.
                date1 < date2 -> Int.MIN_VALUE
                date1 > date2 -> Int.MAX_VALUE
                else -> 0
            }
        }

        override fun toString(): String = "Date(year=$year, month=$month, day=$day)"
    }
    
    fun fromMillis(millis: Long): CalendarDate {
        return CalendarDate(
            year = Calendar.getInstance(locale).run { 
                timeInMillis = millis
                get(Calendar.YEAR)
            },
            month = Calendar.getInstance(locale).run { 
                timeInMillis = millis
                get(Calendar.MONTH)
            },
            day = Calendar.getInstance(locale).run { 
                timeInMillis = millis
                get(Calendar.DAY_OF_MONTH)
            }
        )
    }
    
    /**
     * Midnight of the current day in the default time zone, as epoch milliseconds.
     */
    fun startOfToday(): Long {
        return Calendar.getInstance(locale).run {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
            timeInMillis
        }
    }
    
    // The day is clamped to the last day of the given month.
    fun toMillis(year: Int, month: Int, day: Int): Long {
        return Calendar.getInstance(locale).run {
            set(Calendar.DAY_OF_MONTH, 1)
            set(Calendar.YEAR, year)
            set(Calendar.MONTH, month)
            val maxDay = getActualMaximum(Calendar.DAY_OF_MONTH)
            set(Calendar.DAY_OF_MONTH, if (day > maxDay) maxDay else day)
            timeInMillis
        }
    }
}
