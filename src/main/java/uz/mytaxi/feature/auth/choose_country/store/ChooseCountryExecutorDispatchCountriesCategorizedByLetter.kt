/*
 * Loads the letter-categorized countries from the use case and dispatches them in one
 * CountriesLoaded message.
 */
package uz.mytaxi.feature.auth.choose_country.store

import countrycontract.ChooseCountryMessage

internal suspend fun ChooseCountryExecutor.dispatchCountriesCategorizedByLetter() {
    val countries = getCountriesCategorizedByLetterUseCase.categorizedByLetter()
    dispatchMessage(ChooseCountryMessage.CountriesLoaded(countries))
}
