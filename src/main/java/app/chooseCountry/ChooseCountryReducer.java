/*
 * Computes the next choose-country screen state for each of four message types by mixing fields of
 * the current state with values carried by the message. Each branch records in a bit mask which of
 * the five state fields to carry over, and fills local placeholders for the others. A shared tail
 * then picks each field from either the old state or its placeholder and builds a new immutable
 * ChooseCountryState. The current state is never modified, and a message of any other type throws
 * NoWhenBranchMatchedException.
 */
package app.chooseCountry;

import com.arkivanov.mvikotlin.core.store.Reducer;

import app.model.CountryList;

import countrycontract.ChooseCountryMessage;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.Intrinsics;

public final class ChooseCountryReducer implements Reducer<ChooseCountryState, ChooseCountryMessage> {
    /**
     * Builds the next state from one message. Fields the mask does not keep come from the message.
     */
    @Override
    public ChooseCountryState reduce(ChooseCountryState state, ChooseCountryMessage result) {
        // The state argument must not be null; "<this>" is the name the failure message reports.
        Intrinsics.checkNotNullParameter(state, "<this>");
        // These placeholders stay null unless a branch fills them, and each is read only where the
        // mask bit for its field is clear.
        SearchBarState searchBarState = null;
        ToolbarState toolbarState = null;
        List<CountryList> list = null;
        SearchFieldState searchFieldState = null;
        boolean queryIsEmpty = false;
        // Each set bit in n keeps the matching field from the current state
        int n;
        if (result instanceof ChooseCountryMessage.SearchQueryEntered) {
            // 23 = 1+2+4+16 keeps everything except searchQueryIsEmpty, which the message sets.
            n = 23;
            queryIsEmpty = ((ChooseCountryMessage.SearchQueryEntered)result).isQueryEmpty;
        }
        else if (result instanceof ChooseCountryMessage.CountriesLoaded) {
            list = ((ChooseCountryMessage.CountriesLoaded)result).countries;
            // 15 = 1+2+4+8 keeps every field except countries, which take the loaded list.
            n = 15;
        }
        else if (result instanceof ChooseCountryMessage.VisibilityChanged) {
            // 24 = 8+16 keeps only the query flag and countries; toolbar, search bar and search
            // field are rebuilt from the message, and the bar keeps its current letters.
            n = 24;
            final ChooseCountryMessage.VisibilityChanged visibilityChanged = (ChooseCountryMessage.VisibilityChanged)result;
            toolbarState = new ToolbarState(visibilityChanged.isTitleVisible, visibilityChanged.toolbarNegativeButton, visibilityChanged.isSearchImageVisible);
            searchBarState = new SearchBarState(state.searchBarState.searchBarLetters, visibilityChanged.isSearchBarVisible);
            searchFieldState = new SearchFieldState(visibilityChanged.isSearchFieldVisible, visibilityChanged.isClearSearchFieldVisible);
        }
        else {
            if (!(result instanceof ChooseCountryMessage.LettersLoaded)) {
                // Any message subtype not handled above ends here.
                throw new NoWhenBranchMatchedException();
            }
            searchBarState = new SearchBarState(((ChooseCountryMessage.LettersLoaded)result).letters, state.searchBarState.isVisible);
            // 29 = 1+4+8+16 changes only the search bar, which keeps its visibility and takes the new letters.
            n = 29;
        }
        ToolbarState nextToolbarState;
        // Bit 1 is the toolbar, 2 the search bar, 4 the search field, 8 the query flag and 16 the
        // countries. For example, with n = 15, 15 & 16 is 0, so countries comes from the message
        // list while the other four fields come from state.
        if ((n & 0x1) != 0x0) {
            nextToolbarState = state.toolbarState;
        }
        else {
            nextToolbarState = toolbarState;
        }
        SearchBarState nextSearchBarState;
        if ((n & 0x2) != 0x0) {
            nextSearchBarState = state.searchBarState;
        }
        else {
            nextSearchBarState = searchBarState;
        }
        SearchFieldState nextSearchFieldState;
        if ((n & 0x4) != 0x0) {
            nextSearchFieldState = state.searchFieldState;
        }
        else {
            nextSearchFieldState = searchFieldState;
        }
        boolean searchQueryIsEmpty;
        if ((n & 0x8) != 0x0) {
            searchQueryIsEmpty = state.searchQueryIsEmpty;
        }
        else {
            searchQueryIsEmpty = queryIsEmpty;
        }
        List<CountryList> nextCountries;
        if ((n & 0x10) != 0x0) {
            nextCountries = state.countries;
        }
        else {
            nextCountries = list;
        }
        // These checks fail fast if a field whose bit was clear got a null placeholder, for
        // instance a CountriesLoaded message with a null list.
        Intrinsics.checkNotNullParameter(nextToolbarState, "toolbarState");
        Intrinsics.checkNotNullParameter(nextSearchBarState, "searchBarState");
        Intrinsics.checkNotNullParameter(nextSearchFieldState, "searchFieldState");
        Intrinsics.checkNotNullParameter(nextCountries, "countries");
        return new ChooseCountryState(nextToolbarState, nextSearchBarState, nextSearchFieldState, searchQueryIsEmpty, nextCountries);
    }
}
