/*
 * Drives the choose-country store. The Init action and the search-text intents start coroutines in
 * the executor's scope, which load either the letter-categorized list or search results;
 * LoadAlphabet, the toolbar intents and the clicks act synchronously. Suspending helpers kept in
 * separate classes call back through dispatchMessage and publishLabel, so messages and labels from
 * async work still pass through this executor. State is read through getState and never stored
 * here, and the scroll position is worked out from the state's current country list.
 */
package uz.mytaxi.feature.auth.choose_country.store;

import alphabet.Alphabets;

import kotlin.jvm.internal.Intrinsics;

import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor;

import countrycontract.ChooseCountryAction;
import countrycontract.ChooseCountryIntent;
import countrycontract.ChooseCountryLabel;
import countrycontract.ChooseCountryMessage;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import app.model.Country;
import app.model.CountryList;
import app.model.Letter;

import java.util.ArrayList;
import java.util.List;

import repository.RepositoryHolder;
import repository.ScrollTargetHolder;

import app.chooseCountry.ChooseCountryState;

import uz.mytaxi.feature.auth.choose_country.domain.GetCountriesUseCase;
import uz.mytaxi.feature.auth.choose_country.domain.SearchCountriesUseCase;
import uz.mytaxi.feature.auth.choose_country.store.model.ToolbarNegativeButton;

/**
 * Handles choose-country actions and intents. It passes ChooseCountryMessage values to the reducer
 * and labels to the screen.
 */
public final class ChooseCountryExecutor extends CoroutineExecutor<ChooseCountryIntent, ChooseCountryAction, ChooseCountryState, ChooseCountryMessage, ChooseCountryLabel> {
    
    public final GetCountriesUseCase getCountriesCategorizedByLetterUseCase;
    public final SearchCountriesUseCase searchCountriesUseCase;
    /**
     * Despite its name, this field is used only to read the app language from its repository
     * settings when the alphabet is built.
     */
    public final RepositoryHolder getAlphabetUseCase;
    /**
     * Used only in SearchItemClicked; the scroll index itself is computed inline below.
     */
    public final ScrollTargetHolder scrollTargetCountry;

    public ChooseCountryExecutor(GetCountriesUseCase getCountriesCategorizedByLetterUseCase, SearchCountriesUseCase searchCountriesUseCase, RepositoryHolder getAlphabetUseCase, ScrollTargetHolder scrollTargetCountry) {
        Intrinsics.checkNotNullParameter(getCountriesCategorizedByLetterUseCase, "getCountriesCategorizedByLetterUseCase");
        Intrinsics.checkNotNullParameter(searchCountriesUseCase, "searchCountriesUseCase");
        Intrinsics.checkNotNullParameter(getAlphabetUseCase, "getAlphabetUseCase");
        Intrinsics.checkNotNullParameter(scrollTargetCountry, "scrollTargetCountry");
        this.getCountriesCategorizedByLetterUseCase = getCountriesCategorizedByLetterUseCase;
        this.searchCountriesUseCase = searchCountriesUseCase;
        this.getAlphabetUseCase = getAlphabetUseCase;
        this.scrollTargetCountry = scrollTargetCountry;
    }

    /**
     * Init starts the same categorized load that an emptied query uses. LoadAlphabet builds the
     * index letters synchronously and dispatches them once, and any other action does nothing.
     */
    @Override
    protected final void executeAction(ChooseCountryAction chooseCountryAction, Function0<? extends ChooseCountryState> getState) {
        Intrinsics.checkNotNullParameter(chooseCountryAction, "action");
        Intrinsics.checkNotNullParameter(getState, "getState");
        if (chooseCountryAction instanceof ChooseCountryAction.Init) {
            BuildersKt.launch(getScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    (scope, continuation) -> ChooseCountryExecutorDispatchCountriesCategorizedByLetterKt.dispatchCountriesCategorizedByLetter(this, continuation));
        } else if (chooseCountryAction instanceof ChooseCountryAction.LoadAlphabet) {
            // The language code is compared exactly: "ru" picks the fixed list of 28 Cyrillic
            // capitals, "uz" the stored Uzbek strings, and anything else, such as "RU" or "en",
            // the default letters.
            String language = this.getAlphabetUseCase.repository.settings.getAppLanguage();
            Iterable list = null;
            Iterable characters = null;
            if (Intrinsics.areEqual(language, "ru")) {
                characters = CollectionsKt.listOf(new Character[]{'\u0410', '\u0411', '\u0412', '\u0413', '\u0414', '\u0415',
                        '\u0416', '\u0417', '\u0418', '\u0419', '\u041a', '\u041b', '\u041c', '\u041d', '\u041e',
                        '\u041f', '\u0420', '\u0421', '\u0422', '\u0423', '\u0424', '\u0425', '\u0426', '\u0427',
                        '\u0428', '\u042d', '\u042e', '\u042f'});
            } else if (Intrinsics.areEqual(language, "uz")) {
                // The Uzbek alphabet is already held as strings
                list = Alphabets.uzLetters;
            } else {
                characters = Alphabets.defaultLetters;
            }
            // Only the Uzbek branch leaves characters null, and that branch has already set list.
            // The other two branches turn each Character into a one-character String here, so list
            // is never null below.
            if (characters != null) {
                Intrinsics.checkNotNullParameter(characters, "<this>");
                List letterStrings = new ArrayList(CollectionsKt.collectionSizeOrDefault(characters, 10));
                for (Object character : characters) {
                    letterStrings.add(String.valueOf(((Character) character).charValue()));
                }
                list = letterStrings;
            }
            // Each string becomes a Letter in the same order, so the index shows the letters in
            // the order the alphabet lists them.
            List letters = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
            for (Object letter : list) {
                letters.add(new Letter((String) letter));
            }
            dispatch(new ChooseCountryMessage.LettersLoaded(letters));
        }
    }

    /**
     * State is read once at entry for the toolbar button; SearchItemClicked reads it again, so its
     * scroll position uses the newest country list.
     */
    @Override
    protected final void executeIntent(ChooseCountryIntent chooseCountryIntent, Function0<? extends ChooseCountryState> getState) {
        Intrinsics.checkNotNullParameter(chooseCountryIntent, "intent");
        Intrinsics.checkNotNullParameter(getState, "getState");
        ChooseCountryState chooseCountryState = getState.invoke();
        boolean isQueryEmpty = true;
        if (chooseCountryIntent instanceof ChooseCountryIntent.CloseSearch) {
            ToolbarNegativeButton toolbarNegativeButton = chooseCountryState.toolbarState.toolbarNegativeButton;
            // This branch depends on the enum's declaration order. Ordinal 0 dispatches a
            // VisibilityChanged that sets EXIT and inverts every flag that SearchClicked sets,
            // ordinal 1 publishes Back, and any later constant is ignored. Reordering
            // ToolbarNegativeButton changes this behaviour.
            int ordinal = toolbarNegativeButton.ordinal();
            if (ordinal != 0) {
                if (ordinal == 1) {
                    publish(ChooseCountryLabel.Back.INSTANCE);
                }
            } else {
                dispatch(new ChooseCountryMessage.VisibilityChanged(true, ToolbarNegativeButton.EXIT, true, true, false, false));
            }
        } else if (chooseCountryIntent instanceof ChooseCountryIntent.ClearSearch) {
            // Only a label is published; no message is dispatched here.
            publish(ChooseCountryLabel.ClearSearch.INSTANCE);
        } else if (chooseCountryIntent instanceof ChooseCountryIntent.SearchClicked) {
            // The opposite of the close case: BACK becomes the button and each of the five flags
            // is inverted.
            dispatch(new ChooseCountryMessage.VisibilityChanged(false, ToolbarNegativeButton.BACK, false, false, true, true));
        } else if (chooseCountryIntent instanceof ChooseCountryIntent.SearchTextChanged) {
            String query = ((ChooseCountryIntent.SearchTextChanged) chooseCountryIntent).getText();
            // Only a zero-length query counts as empty, so a lone space is searched for like any
            // other text.
            if (query.length() != 0) {
                isQueryEmpty = false;
            }
            // Dispatched before either load is launched, so the empty flag is already in the state
            // whichever result arrives.
            dispatch(new ChooseCountryMessage.SearchQueryEntered(isQueryEmpty));
            if (isQueryEmpty) {
                // An emptied query restores the categorized list, as on Init, rather than
                // searching for "".
                BuildersKt.launch(getScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (scope, continuation) -> ChooseCountryExecutorDispatchCountriesCategorizedByLetterKt.dispatchCountriesCategorizedByLetter(this, continuation));
            } else {
                BuildersKt.launch(getScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (scope, continuation) -> ChooseCountryExecutorDispatchSearchCountriesByKt.dispatchSearchCountriesBy(this, query, continuation));
            }
        } else if (chooseCountryIntent instanceof ChooseCountryIntent.CountryClicked) {
            // The selection goes to the screen as a label; no message reaches the reducer.
            publish(new ChooseCountryLabel.CountrySelected(((ChooseCountryIntent.CountryClicked) chooseCountryIntent).getCountry()));
        } else if (chooseCountryIntent instanceof ChooseCountryIntent.ClearSearchClick) {
            // A clear searches for the empty text, not the categorized load.
            BuildersKt.launch(getScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    (scope, continuation) -> ChooseCountryExecutorDispatchSearchCountriesByKt.dispatchSearchCountriesBy(this, "", continuation));
        } else if (chooseCountryIntent instanceof ChooseCountryIntent.SearchItemClicked) {
            ScrollTargetHolder scrollTarget = this.scrollTargetCountry;
            List<CountryList> countries = getState.invoke().countries;
            // The startsWith check below is case-sensitive, so this letter must match the first
            // character of the name exactly as stored.
            String delimiter = ((ChooseCountryIntent.SearchItemClicked) chooseCountryIntent).getLetter().letter;
            scrollTarget.getClass();
            Intrinsics.checkNotNullParameter(countries, "countries");
            Intrinsics.checkNotNullParameter(delimiter, "delimiter");
            // Stays 0 when nothing matches, so the scroll goes to the top. The index counts every
            // entry, not only countries. For [header, A, B*, header, C*] with * marking a match,
            // the result is 2.
            int position = 0;
            int index = 0;
            // Takes the index of the first country whose name starts with the delimiter
            for (CountryList it : countries) {
                if (it instanceof Country && ((Country) it).name.startsWith(delimiter)) {
                    position = index;
                    break;
                }
                index++;
            }
            publish(new ChooseCountryLabel.ScrollTo(position, true));
        }
    }

    /**
     * For the suspending pieces of this executor, which run outside the class and cannot reach
     * dispatch and publish themselves.
     */
    public final void dispatchMessage(ChooseCountryMessage message) {
        dispatch(message);
    }

    /**
     * The label counterpart of dispatchMessage, for the same external helpers.
     */
    public final void publishLabel(ChooseCountryLabel label) {
        publish(label);
    }
}
