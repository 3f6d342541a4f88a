/*
 * These are plain holders, not data classes, so two messages with equal fields are not equal.
 * @JvmField exposes each value as a field to Java callers.
 */
package countrycontract

import app.model.CountryList
import app.model.Letter
import uz.mytaxi.feature.auth.choose_country.store.model.ToolbarNegativeButton

/**
 * Changes that the country list store's reducer applies to its state.
 */
interface ChooseCountryMessage {
    class SearchQueryEntered(@JvmField val isQueryEmpty: Boolean) : ChooseCountryMessage

    class CountriesLoaded(@JvmField val countries: List<CountryList>) : ChooseCountryMessage

    /**
     * All the toolbar and search visibility flags travel together, so one message sets the whole
     * toolbar layout at once.
     */
    class VisibilityChanged(
        @JvmField val isTitleVisible: Boolean,
        @JvmField val toolbarNegativeButton: ToolbarNegativeButton,
        @JvmField val isSearchImageVisible: Boolean,
        @JvmField val isSearchBarVisible: Boolean,
        @JvmField val isSearchFieldVisible: Boolean,
        @JvmField val isClearSearchFieldVisible: Boolean,
    ) : ChooseCountryMessage

    class LettersLoaded(@JvmField val letters: List<Letter>) : ChooseCountryMessage
}
