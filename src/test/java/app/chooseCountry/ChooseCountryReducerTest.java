/*
 * Runs ChooseCountryReducer on ChooseCountryMessage values and checks which parts of
 * ChooseCountryState each message replaces. CountriesLoaded swaps only the country list and keeps
 * the toolbar and search bar objects identical. LettersLoaded fills the search bar's letters, and
 * VisibilityChanged rewrites the toolbar, bar and field visibility while the letters stay.
 * SearchQueryEntered sets only the empty-query flag.
 */
package app.chooseCountry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

import app.model.CountryList;
import app.model.Letter;
import countrycontract.ChooseCountryMessage;
import uz.mytaxi.feature.auth.choose_country.store.model.ToolbarNegativeButton;

public class ChooseCountryReducerTest {

    private final ChooseCountryReducer reducer = new ChooseCountryReducer();
    private final List<Letter> letters = Arrays.asList(new Letter("A"), new Letter("U"));

    @Test
    public void loadedCountriesReplaceTheListAndKeepTheRestOfTheScreen() {
        ChooseCountryState start = new ChooseCountryState();
        // The explicit type witness makes singletonList produce a List<CountryList> holding a
        // Letter, which is what CountriesLoaded takes.
        List<CountryList> countries = Collections.<CountryList>singletonList(new Letter("U"));

        ChooseCountryState next = reducer.reduce(start, new ChooseCountryMessage.CountriesLoaded(countries));

        assertEquals(countries, next.countries);
        // assertSame requires the reducer to reuse the untouched sub-states rather than rebuild
        // equal ones.
        assertSame(start.toolbarState, next.toolbarState);
        assertSame(start.searchBarState, next.searchBarState);
        assertTrue(next.searchQueryIsEmpty);
    }

    @Test
    public void openingTheSearchSwapsTheToolbarWhileTheBarKeepsItsLetters() {
        ChooseCountryState withLetters = reducer.reduce(new ChooseCountryState(), new ChooseCountryMessage.LettersLoaded(letters));
        assertEquals(letters, withLetters.searchBarState.searchBarLetters);
        // The bar is visible after the letters load, so the false checked later comes from
        // VisibilityChanged.
        assertTrue(withLetters.searchBarState.isVisible);

        // Only the assertions below tie these six positional arguments to fields: the title is
        // hidden, the back button shown, the letter bar hidden and the search field shown.
        ChooseCountryState searching = reducer.reduce(withLetters, new ChooseCountryMessage.VisibilityChanged(
                false, ToolbarNegativeButton.BACK, false, false, true, true));

        assertFalse(searching.toolbarState.isTitleVisible);
        assertSame(ToolbarNegativeButton.BACK, searching.toolbarState.toolbarNegativeButton);
        assertEquals(letters, searching.searchBarState.searchBarLetters);
        assertFalse(searching.searchBarState.isVisible);
        assertTrue(searching.searchFieldState.isSearchFieldVisible);
        assertTrue(searching.searchQueryIsEmpty);
    }

    @Test
    public void typingAQueryMarksItAsNotEmptyAndClearingItMarksItEmptyAgain() {
        ChooseCountryState next = reducer.reduce(new ChooseCountryState(), new ChooseCountryMessage.SearchQueryEntered(false));
        assertFalse(next.searchQueryIsEmpty);
        // A second message with true flips the flag back, so the flag follows the latest message
        // instead of latching.
        assertTrue(reducer.reduce(next, new ChooseCountryMessage.SearchQueryEntered(true)).searchQueryIsEmpty);
    }
}
