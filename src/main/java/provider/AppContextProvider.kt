package provider

import android.content.Context

/**
 * Holds the application context that the shared Koin module hands it.
 */
class AppContextProvider(override val context: Context) : ContextProviderKey
