package locale

import android.content.Context
import dev.b3nedikt.app_locale.AppLocaleRepository
import java.util.Locale

/**
 * The app's locale set-up over the app_locale library: which locales the app offers and where
 * the chosen one is stored.
 */
object AppLocale {

    fun init(supportedLocales: List<Locale>, localeRepository: AppLocaleRepository) {
        dev.b3nedikt.app_locale.AppLocale.supportedLocales = supportedLocales
        dev.b3nedikt.app_locale.AppLocale.appLocaleRepository = localeRepository
    }

    /** A context whose resources use the chosen locale. */
    fun wrap(context: Context): Context = dev.b3nedikt.app_locale.AppLocale.wrap(context)
}
