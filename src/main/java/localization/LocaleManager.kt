package localization

import android.content.Context
import android.content.res.Configuration
import dev.b3nedikt.app_locale.AppLocale
import language.LanguageScreen
import java.util.Locale

/**
 * The app's chosen language: [setLocale] stores it, [applyLocale] puts it into a context's
 * resources, after which the screens in [listeners] put their texts in it again.
 */
object LocaleManager {
    val listeners = mutableListOf<LanguageScreen>()

    fun setLocale(locale: Locale) {
        AppLocale.desiredLocale = locale
    }

    @Suppress("DEPRECATION")
    fun applyLocale(context: Context) {
        val locale = AppLocale.desiredLocale
        Locale.setDefault(locale)
        val resources = context.resources
        val configuration = Configuration(resources.configuration)
        configuration.setLocale(locale)
        resources.updateConfiguration(configuration, resources.displayMetrics)
        listeners.toList().forEach { it.bind() }
    }
}
