// Stand-in for dev.b3nedikt.app_locale (app_locale, not served): keeps the locale the user chose
// in a repository and wraps contexts so their resources use it.
package dev.b3nedikt.app_locale

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import java.util.Locale

/** Where the chosen locale is kept. */
interface AppLocaleRepository {
    var desiredLocale: Locale?
}

/** Keeps the chosen locale in the app's shared preferences. */
class SharedPrefsAppLocaleRepository(context: Context) : AppLocaleRepository {
    private val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    override var desiredLocale: Locale?
        get() = prefs.getString(KEY_LOCALE, null)?.let { Locale.forLanguageTag(it) }
        set(value) {
            prefs.edit().apply {
                if (value == null) remove(KEY_LOCALE) else putString(KEY_LOCALE, value.toLanguageTag())
            }.apply()
        }

    private companion object {
        const val PREFS_NAME = "dev.b3nedikt.app_locale.SharedPrefsAppLocaleRepository"
        const val KEY_LOCALE = "desired_locale"
    }
}

object AppLocale {
    /** Where the chosen locale is kept; without one it is kept in memory only. */
    var appLocaleRepository: AppLocaleRepository? = null

    private var inMemoryLocale: Locale? = null

    /** The locales the app offers; the first is the fallback when the device's is not among them. */
    var supportedLocales: List<Locale> = emptyList()

    /** The locale the app shows: the stored choice, else the device's if supported, else the first supported. */
    var desiredLocale: Locale
        get() {
            val stored = appLocaleRepository?.desiredLocale ?: inMemoryLocale
            if (stored != null) return stored
            val device = Locale.getDefault()
            return supportedLocales.firstOrNull { it == device }
                ?: supportedLocales.firstOrNull { it.language == device.language }
                ?: supportedLocales.firstOrNull()
                ?: device
        }
        set(value) {
            inMemoryLocale = value
            appLocaleRepository?.desiredLocale = value
        }

    /** A context whose configuration (and so resources) uses desiredLocale. */
    fun wrap(baseContext: Context): ContextWrapper {
        val locale = desiredLocale
        val configuration = Configuration(baseContext.resources.configuration)
        configuration.setLocale(locale)
        configuration.setLayoutDirection(locale)
        return ContextWrapper(baseContext.createConfigurationContext(configuration))
    }
}
