package analytics

import android.os.Bundle
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * The app's analytics events, sent to Firebase Analytics. Parameter maps become event bundles:
 * whole numbers as longs, fractions as doubles, anything else as its text; null values are left out.
 */
object Analytics {
    private const val SCREEN_VIEW = "screen_view"
    private const val SCREEN_NAME = "screen_name"

    /**
     * Null while Firebase is not set up in this process; events are then dropped.
     */
    @JvmStatic
    val firebaseAnalytics: FirebaseAnalytics?
        get() = try {
            FirebaseAnalytics.getInstance(FirebaseApp.getInstance().applicationContext)
        } catch (e: IllegalStateException) {
            null
        }

    /**
     * The same sender, for callers that name it as the Firebase one.
     */
    @JvmStatic
    val firebase: Analytics
        get() = this

    /**
     * Added to every event; an event's own value wins over a default of the same key.
     */
    private var defaultParameters: Bundle? = null

    private fun send(name: String, params: Bundle?) {
        val defaults = defaultParameters
        val bundle = if (defaults == null) params else Bundle(defaults).apply { params?.let { putAll(it) } }
        firebaseAnalytics?.logEvent(name, bundle)
    }

    @JvmStatic
    fun logEvent(name: String) {
        send(name, null)
    }

    @JvmStatic
    fun logEvent(params: Map<String, *>?, name: String) {
        send(name, params?.let { toBundle(it) })
    }

    /**
     * The event carries the screen it was sent from.
     */
    @JvmStatic
    fun logEvent(params: Map<String, *>?, screen: String, name: String) {
        val bundle = params?.let { toBundle(it) } ?: Bundle()
        bundle.putString(SCREEN_NAME, screen)
        send(name, bundle)
    }

    @JvmStatic
    fun logEventWithParams(params: Map<String, *>, name: String) {
        logEvent(params, name)
    }

    @JvmStatic
    fun reportEvent(name: String) {
        logEvent(name)
    }

    @JvmStatic
    fun logScreen(screen: String) {
        val bundle = Bundle()
        bundle.putString(SCREEN_NAME, screen)
        send(SCREEN_VIEW, bundle)
    }

    /**
     * Records a user property.
     */
    @JvmStatic
    fun log(key: String, value: String?) {
        firebaseAnalytics?.setUserProperty(key, value)
    }

    @JvmStatic
    fun setUserId(id: String?) {
        firebaseAnalytics?.setUserId(id)
    }

    @JvmStatic
    fun setDefaultEventParameters(params: Map<String, *>) {
        defaultParameters = toBundle(params)
    }

    @JvmStatic
    fun toBundle(params: Map<String, *>): Bundle {
        val bundle = Bundle()
        for ((key, value) in params) {
            when (value) {
                null -> Unit
                is Int -> bundle.putLong(key, value.toLong())
                is Long -> bundle.putLong(key, value)
                is Short -> bundle.putLong(key, value.toLong())
                is Double -> bundle.putDouble(key, value)
                is Float -> bundle.putDouble(key, value.toDouble())
                else -> bundle.putString(key, value.toString())
            }
        }
        return bundle
    }
}
