package countrycontract

/**
 * What the country list store does when it starts: load the countries, then the search bar's
 * letters.
 */
interface ChooseCountryAction {
    object Init : ChooseCountryAction

    object LoadAlphabet : ChooseCountryAction
}
