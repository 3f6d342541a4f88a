package format

import java.util.Locale

/**
 * Elapsed seconds as analytics text with one decimal and a dot, e.g. 12.5 gives "12.5".
 */
fun formatSeconds(seconds: Double): String = String.format(Locale.US, "%.1f", seconds)
