package preferences

import uz.mytaxi.core.util.SharedPreferenceHelper

class AppPreferences(helper: SharedPreferenceHelper) {
    /**
     * booleanProperty takes the key first and the default second, the reverse of stringProperty
     * and intProperty.
     */
    var isHttpSnifferEnabled: Boolean by helper.booleanProperty(KEY_IS_HTTP_SNIFFER_ENABLED, false)
    var isLogSnifferEnabled: Boolean by helper.booleanProperty(KEY_IS_LOG_SNIFFER_ENABLED, true)
    var environmentEndpoint by helper.stringProperty(
        "https://api.service.example/",
        KEY_ENVIRONMENT_ENDPOINT
    )
    /** The order-status socket's host (scheme, host and port); unset, the order screens' own hosts. */
    var socketEndpoint by helper.stringProperty("", KEY_SOCKET_ENDPOINT)

    /** Where the order screens open the order-status socket: the stored host, else the test or live one. */
    val socketUrl: String
        get() = socketEndpoint.ifEmpty { if (isTestMode()) "wss://client-test.rides.example" else "wss://client.rides.example" }

    var userToken by helper.stringProperty("", "USER_TOKEN")
    /** The session token under the name the push service reads it. */
    val accessToken: String get() = userToken
    /**
     * This uses the same key as UserPreferences.language, which defaults to "en", so an unset
     * value reads differently in the two classes.
     */
    var appLanguage by helper.stringProperty("uz", "CURRENT_LOCALE")

    /** The corporate orders list's name for [appLanguage]. */
    fun getLanguage(): String = appLanguage
    var registerPhone by helper.stringProperty("", "REGISTER_PHONE")
    private var storedCountryCode by helper.stringProperty("", "COUNTRY_CODE")

    /** The rider's country calling code as stored at sign-up; the phone-change screen's number rules read it. */
    fun getCountryCode(): String = storedCountryCode
    /**
     * "USER_ID" and "REGISTER_PHONE" are shared with UserPreferences, so writes here show up
     * there.
     */
    var clientId by helper.stringProperty("", "USER_ID")
    var gcmToken by helper.stringProperty("empty", "GcmTokenValue")
    var fcmToken by helper.stringProperty("", "FcmTokenValue")
    var isProfileCreated: Boolean by helper.booleanProperty("IS_PROFILE_CREATED", false)
    var isCameraPermissionShown by helper.booleanProperty("is_camera_permission_shown", false)
    var isRemoteConfigSynced: Boolean by helper.booleanProperty("is_remote_config_synced", false)
    var isMockResponseEnabled: Boolean by helper.booleanProperty(IS_MOCK_RESPONSE_ENABLED, false)
    /**
     * The default is taken from environmentEndpoint once, when this object is built, not on each
     * read.
     */
    var mockEnvironmentEndpoint by helper.stringProperty(
        environmentEndpoint,
        KEY_MOCK_ENVIRONMENT_ENDPOINT
    )

    /** The launcher's marker that the remote feature flags were copied: the remote config sync flag. */
    var isFeatureFlagsLoaded: Boolean
        get() = isRemoteConfigSynced
        set(value) { isRemoteConfigSynced = value }
    /** The Firebase push token the sign-up sends: the stored FCM token. */
    var pushToken: String
        get() = fcmToken
        set(value) { fcmToken = value }

    /** The payment modules' name for the mock-response switch. */
    var mockRetrofit: Boolean
        get() = isMockResponseEnabled
        set(value) { isMockResponseEnabled = value }

    fun getPhoneNumber(): String = registerPhone

    fun setAuthToken(token: String) { userToken = token }

    fun isTestMode(): Boolean = isTestEnvironment()

    /** The language screen's name for the same check: the test environment uses the test map tiles. */
    fun useTestMapTiles(): Boolean = isTestEnvironment()

    fun saveToken(token: String) = setAuthToken(token)

    /** The main screen's name for the test-environment check. */
    fun isTest(): Boolean = isTestEnvironment()

    /** The car animation's name for the same check: the test environment uses the test distance. */
    fun useTestAnimationDistance(): Boolean = isTestEnvironment()

    /** The session token; the main screen hands intents on to order creation only while it is set. */
    fun getDebugString(): String = userToken

    fun isTestEnvironment(): Boolean {
        // This is an exact string match, so any change to the scheme or trailing slash makes it
        // false.
        return environmentEndpoint == "https://apitest.service.example/"
    }


    companion object {
        private const val KEY_IS_HTTP_SNIFFER_ENABLED = "is_http_sniffer_enabled"
        private const val KEY_IS_LOG_SNIFFER_ENABLED = "SHOW_SOCKET_STATUS"
        private const val KEY_ENVIRONMENT_ENDPOINT = "environment_endpoint"
        private const val KEY_SOCKET_ENDPOINT = "socket_endpoint"
        private const val IS_MOCK_RESPONSE_ENABLED = "is_mock_response_enabled"
        private const val KEY_MOCK_ENVIRONMENT_ENDPOINT = "mock_environment_endpoint"
    }
}
