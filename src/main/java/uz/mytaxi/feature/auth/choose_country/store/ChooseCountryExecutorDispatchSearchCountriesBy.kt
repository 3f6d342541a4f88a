/*
 * Runs a country search by reloading the full categorized list, filtering it with the query, and
 * dispatching the filtered result as CountriesLoaded.
 */
package uz.mytaxi.feature.auth.choose_country.store

import countrycontract.ChooseCountryLabel
import countrycontract.ChooseCountryMessage

internal suspend fun ChooseCountryExecutor.dispatchSearchCountriesBy(
    searchQuery: String,
) {
    val categorizedCountries = getCountriesCategorizedByLetterUseCase.categorizedByLetter()
    val filteredList = searchCountriesUseCase.searchCountries(searchQuery, categorizedCountries)
    dispatchMessage(ChooseCountryMessage.CountriesLoaded(filteredList))
    // Publishes a label with no letter selected after every search.
    publishLabel(ChooseCountryLabel.SelectLetter(selectedChar = 0, isItemSelected = false))
}
