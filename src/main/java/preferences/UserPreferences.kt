package preferences

import uz.mytaxi.core.util.SharedPreferenceHelper

class UserPreferences(helper: SharedPreferenceHelper) {

    /**
     * These keys are shared with AppPreferences. userId and registerPhone are read-only here.
     */
    var language by helper.stringProperty("en", "CURRENT_LOCALE")
    val userId by helper.stringProperty("", "USER_ID")
    val registerPhone by helper.stringProperty("", "REGISTER_PHONE")

    /** The names the notification screens read the language and client id under. */
    fun locale(): java.util.Locale = java.util.Locale(language)

    fun clientId(): String = userId
}
