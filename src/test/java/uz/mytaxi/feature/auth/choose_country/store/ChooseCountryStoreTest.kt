/*
 * Builds ChooseCountryStoreImpl by hand from an executor, a reducer and a three-country source,
 * with the app language set in shared preferences, then drives it with intents and reads its state
 * and labels. The executor reaches the language through SettingsHolder and RepositoryHolder, and
 * the letter bar in the state follows it. Every check comes after idle, which lets the store's
 * queued work finish.
 */
package uz.mytaxi.feature.auth.choose_country.store

import android.app.Application
import android.content.Context
import android.os.Looper
import app.chooseCountry.ChooseCountryReducer
import app.model.Country
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import com.arkivanov.mvikotlin.rx.observer
import countrycontract.ChooseCountryIntent
import countrycontract.ChooseCountryLabel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import preferences.AppPreferences
import repository.RepositoryHolder
import repository.ScrollTargetHolder
import settings.ItemSource
import settings.SettingsHolder
import uz.mytaxi.core.util.SharedPreferenceHelper
import uz.mytaxi.feature.auth.choose_country.domain.GetCountriesUseCase
import uz.mytaxi.feature.auth.choose_country.domain.SearchCountriesUseCase

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChooseCountryStoreTest {

    private fun store(language: String): ChooseCountryStoreImpl {
        // All stores share this one preferences file, so the language in effect is the last one
        // written to it.
        val helper = SharedPreferenceHelper(RuntimeEnvironment.getApplication().getSharedPreferences("country_test", Context.MODE_PRIVATE))
        val preferences = AppPreferences(helper).apply { appLanguage = language }
        val countries = object : ItemSource {
            override suspend fun loadItems() = listOf(
                Country("Uzbekistan", "+998", "UZ"),
                Country("Kazakhstan", "+7", "KZ"),
                Country("Kyrgyzstan", "+996", "KG"),
            )
        }
        val executor = ChooseCountryExecutor(
            GetCountriesUseCase(countries),
            SearchCountriesUseCase(),
            RepositoryHolder(SettingsHolder(preferences)),
            ScrollTargetHolder(),
        )
        return ChooseCountryStoreImpl(DefaultStoreFactory(), executor, ChooseCountryReducer())
    }

    private fun idle() {
        repeat(30) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
    }

    /**
     * Drops the Letter headers so only country names are compared.
     */
    private fun names(store: ChooseCountryStoreImpl) = store.state.countries.filterIsInstance<Country>().map { it.name }

    @Test
    fun theLetterBarFollowsTheLanguageAndTheCountriesComeSorted() {
        val russian = store("ru")
        idle()
        // The Russian bar has 28 letters and starts with Cyrillic А, while the country names stay
        // Latin.
        assertEquals(28, russian.state.searchBarState.searchBarLetters.size)
        assertEquals("А", russian.state.searchBarState.searchBarLetters.first().letter)
        // The names come back sorted even though the source lists Uzbekistan first.
        assertEquals(listOf("Kazakhstan", "Kyrgyzstan", "Uzbekistan"), names(russian))

        val uzbek = store("uz")
        idle()
        // Index 26 of the Uzbek bar holds the two-character Sh, so bar entries are strings, not
        // single characters.
        assertEquals("Sh", uzbek.state.searchBarState.searchBarLetters[26].letter)
    }

    @Test
    fun aSearchNarrowsTheListAndAPickedLetterScrollsToItsFirstCountry() {
        val store = store("en")
        val labels = mutableListOf<ChooseCountryLabel>()
        // Labels are one-off events, not state, so the observer is attached before idle to catch
        // labels sent while loading and after each intent.
        store.labels(observer(onNext = { labels += it }))
        idle()

        store.accept(ChooseCountryIntent.SearchTextChanged("uzbe"))
        idle()
        assertEquals(listOf("Uzbekistan"), names(store))
        // After a narrowing search, the latest label selects letter index 0.
        assertEquals(ChooseCountryLabel.SelectLetter(0, false), labels.last())

        // Clearing the search first brings the full list back, with its headers, before a letter
        // is picked.
        store.accept(ChooseCountryIntent.SearchTextChanged(""))
        idle()
        store.accept(ChooseCountryIntent.SearchItemClicked(app.model.Letter("K")))
        idle()
        // [K, Kazakhstan, Kyrgyzstan, U, Uzbekistan]: the first name starting with "K" is at 1.
        assertEquals(ChooseCountryLabel.ScrollTo(1, true), labels.last())
    }

    @Test
    fun theStateTellsWhetherTheSearchTextIsEmpty() {
        val store = store("en")
        idle()
        store.accept(ChooseCountryIntent.SearchTextChanged("uz"))
        idle()
        // searchQueryIsEmpty follows the last SearchTextChanged text: uz makes it false and an
        // empty string makes it true.
        assertFalse(store.state.searchQueryIsEmpty)

        store.accept(ChooseCountryIntent.SearchTextChanged(""))
        idle()
        assertTrue(store.state.searchQueryIsEmpty)
    }
}
