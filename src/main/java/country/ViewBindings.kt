package country

/**
 * The country the phone entry starts with: Uzbekistan's calling code and its region flag.
 */
object ViewBindings {
    const val defaultCountryCode = "+998"
    const val defaultFlagName = "UZ"
}
