package formatting

/**
 * A distance in metres as the address lists show it: "850 m" below a kilometre, "1.2 km" from
 * there on. No, blank or unreadable distance gives an empty text.
 */
fun formatDistance(distance: String?): String {
    val metres = distance?.trim()?.toDoubleOrNull() ?: return ""
    return if (metres < 1000) {
        "${metres.toInt()} m"
    } else {
        val tenths = Math.round(metres / 100.0)
        "${tenths / 10}.${tenths % 10} km"
    }
}

/** The distance before the address, or the address alone when there is no distance. */
fun joinDistanceAndAddress(distance: String, address: String): String =
    if (distance.isEmpty()) address else "$distance · $address"
