package formatting

/** Two digits with a leading zero: 5 -> "05", 12 -> "12". */
fun padTwoDigits(value: Long): String = String.format("%02d", value)
