package app.dortatia.watchers

/**
 * Turns the stored user id text into the numeric client id the order endpoints take.
 */
object AddressCountParser {
    fun parseUserId(userId: String): Int = userId.toInt()
}
