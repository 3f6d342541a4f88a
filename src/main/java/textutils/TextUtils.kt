package textutils

/** Keeps only the digits: "8600 1234" -> "86001234", "12/25" -> "1225". */
fun String.digitsOnly(): String = filter { it.isDigit() }
