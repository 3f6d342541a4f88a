package provider

import android.content.Context

/**
 * Gives the application context to code that is not handed one.
 */
interface ContextProviderKey {
    val context: Context
}
