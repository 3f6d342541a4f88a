package alphabet

/**
 * The letters of the country list's search bar: Uzbek Latin, and A to Z for the other languages.
 */
object Alphabets {
    @JvmField
    val uzLetters: List<String> = listOf(
        "A", "B", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S",
        "T", "U", "V", "X", "Y", "Z", "O‘", "G‘", "Sh", "Ch",
    )

    @JvmField
    val defaultLetters: List<Char> = ('A'..'Z').toList()
}
