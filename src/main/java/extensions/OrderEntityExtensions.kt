package extensions

import app.entity.OrderEntity
import java.util.Locale

/**
 * The pickup address of a stored order: the street followed by a space, or, when the street is
 * blank, the coordinates with four decimals and a trailing space ("41.3111 69.2797 "); "" when
 * there is neither.
 */
fun fromAddress(order: OrderEntity): String {
    val street = order.fromStreet
    val lat = order.fromLatitude
    val lon = order.fromLongitude
    if (street.isNullOrBlank() && lat != null && lon != null) {
        return String.format(Locale.US, "%1\$.4f %2\$.4f ", lat, lon)
    }
    return if (!street.isNullOrEmpty()) "$street " else ""
}

/** True for a string that is neither null nor empty. */
fun String?.isNotNullOrEmpty(): Boolean = !this.isNullOrEmpty()
