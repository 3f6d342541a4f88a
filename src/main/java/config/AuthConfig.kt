package config

/** The country the sign-up started with, as the phone screen received it. */
object AuthConfig {
    var countryCode: String? = null
    var flagName: String? = null
}
