package uz.mytaxi.feature.auth.choose_country.data.repository

import app.model.Country
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import preferences.AppPreferences
import settings.ItemSource
import java.util.Locale

/**
 * The countries a phone number can be entered for: every region the phone number library knows,
 * named in the app's language, with its calling code ("+998") and region code ("UZ").
 */
class CountriesRepositoryImpl(
    private val phoneNumberUtil: PhoneNumberUtil,
    private val preferences: AppPreferences,
) : ItemSource {

    override suspend fun loadItems(): List<Country> = withContext(Dispatchers.Default) {
        val language = Locale(preferences.appLanguage)
        phoneNumberUtil.supportedRegions.map { region ->
            Country(
                Locale("", region).getDisplayCountry(language),
                "+" + phoneNumberUtil.getCountryCodeForRegion(region),
                region,
            )
        }
    }
}
