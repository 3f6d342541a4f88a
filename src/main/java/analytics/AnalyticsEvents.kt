package analytics

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Logs the named event with the given parameters: strings, booleans and numbers go in as their
 * Bundle types, anything else as its text.
 */
fun FirebaseAnalytics.logEvent(params: Map<String, Any?>, name: String) {
    val bundle = Bundle()
    for ((key, value) in params) {
        when (value) {
            null -> Unit
            is String -> bundle.putString(key, value)
            is Boolean -> bundle.putBoolean(key, value)
            is Int -> bundle.putInt(key, value)
            is Long -> bundle.putLong(key, value)
            is Double -> bundle.putDouble(key, value)
            is Float -> bundle.putFloat(key, value)
            else -> bundle.putString(key, value.toString())
        }
    }
    logEvent(name, bundle)
}
