package ui.adapters

import androidx.lifecycle.ViewModel
import app.chooseCountry.ChooseCountryStore

/**
 * Keeps the country store across configuration changes; the screen sends its intents to it and
 * leaves through the router.
 */
class ChooseCountryViewModel(
    store: ChooseCountryStore,
    val router: ChooseCountryRouter,
) : ViewModel() {

    val intents: ChooseCountryStore = store

    override fun onCleared() {
        intents.dispose()
    }
}
