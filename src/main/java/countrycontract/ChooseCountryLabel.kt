package countrycontract

import app.model.Country

/**
 * One-off events of the country list store for its screen.
 */
interface ChooseCountryLabel {
    object Back : ChooseCountryLabel

    data class CountrySelected(val country: Country) : ChooseCountryLabel

    object ClearSearch : ChooseCountryLabel

    data class ScrollTo(val position: Int, val smooth: Boolean) : ChooseCountryLabel

    data class SelectLetter(val selectedChar: Int, val isItemSelected: Boolean) : ChooseCountryLabel
}
