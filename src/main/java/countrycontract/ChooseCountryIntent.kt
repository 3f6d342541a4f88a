package countrycontract

import app.model.Country
import app.model.Letter

/**
 * What the country list screen asks of its store.
 */
interface ChooseCountryIntent {
    data class CountryClicked(val country: Country) : ChooseCountryIntent

    // A letter of the search bar: the list scrolls to the countries under it.
    data class SearchItemClicked(val letter: Letter) : ChooseCountryIntent

    data class SearchTextChanged(val text: String) : ChooseCountryIntent

    // The clear image of the search field.
    object ClearSearch : ChooseCountryIntent

    // The search image: the toolbar turns into the search field.
    object SearchClicked : ChooseCountryIntent

    // The toolbar's negative button: leaves the search, or the screen when not searching.
    object CloseSearch : ChooseCountryIntent

    // Restores the full list without touching the field.
    object ClearSearchClick : ChooseCountryIntent
}
