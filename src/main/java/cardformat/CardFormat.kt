package cardformat

/** Groups a card number in blocks of four: "8600123412341234" -> "8600 1234 1234 1234". */
fun String.formatCardNumber(): String = chunked(4).joinToString(" ")
