package uz.mytaxi.feature.auth.choose_country.store;

import alphabet.Alphabets;

import arrays.KoinViewModelExt;

import kotlin.jvm.internal.Intrinsics;

import contract.ChooseCountryAction;
import contract.ChooseCountryIntent;
import contract.ChooseCountryLabel;
import contract.ChooseCountryResult;

import coroutines.CoroutineHelpersKt;

import app.model.Country;
import app.model.CountryList;
import app.model.Letter;

import app.core.callback.ActionClickListener;

import util.collections.IterableSizeUtilsKt;

import java.util.ArrayList;
import java.util.List;

import repository.RepositoryHolder;
import repository.ScrollTarget;

import app.chooseCountry.ChooseCountryState;

import strings.StringUtils;

import uz.mytaxi.feature.auth.choose_country.domain.GetCountriesUseCase;
import uz.mytaxi.feature.auth.choose_country.domain.SearchCountriesUseCase;
import uz.mytaxi.feature.auth.choose_country.store.model.ToolbarNegativeButton;

/**
 * Handles choose-country actions in f and intents in g. It passes ChooseCountryResult values to e
 * and labels to h.
 */
public final class ChooseCountryExecutor extends com.arkivanov.mvikotlin.extensions.coroutines.a_2 {
    
    public final GetCountriesUseCase getCountriesCategorizedByLetterUseCase;
    public final SearchCountriesUseCase searchCountriesUseCase;
    public final RepositoryHolder getAlphabetUseCase;
    public final ScrollTarget scrollTargetCountry;

    public ChooseCountryExecutor(GetCountriesUseCase getCountriesCategorizedByLetterUseCase, SearchCountriesUseCase searchCountriesUseCase, RepositoryHolder getAlphabetUseCase, ScrollTarget scrollTargetCountry) {
        Intrinsics.checkNotNullParameter(getCountriesCategorizedByLetterUseCase, "getCountriesCategorizedByLetterUseCase");
        Intrinsics.checkNotNullParameter(searchCountriesUseCase, "searchCountriesUseCase");
        Intrinsics.checkNotNullParameter(getAlphabetUseCase, "getAlphabetUseCase");
        Intrinsics.checkNotNullParameter(scrollTargetCountry, "scrollTargetCountry");
        this.getCountriesCategorizedByLetterUseCase = getCountriesCategorizedByLetterUseCase;
        this.searchCountriesUseCase = searchCountriesUseCase;
        this.getAlphabetUseCase = getAlphabetUseCase;
        this.scrollTargetCountry = scrollTargetCountry;
    }

    @Override
    public final void f(Object obj, ActionClickListener actionClickListener) {
        ChooseCountryAction chooseCountryAction = (ChooseCountryAction) obj;
        Intrinsics.checkNotNullParameter(chooseCountryAction, "action");
        Intrinsics.checkNotNullParameter(actionClickListener, "getState");
        if (chooseCountryAction instanceof ChooseCountryAction.Init) {
            CoroutineHelpersKt.launch(this.c, null, null, new ChooseCountryExecutor$dispatchCountriesCategorizedByLetter$1(this, null), 3);
        } else if (chooseCountryAction instanceof ChooseCountryAction.LoadAlphabet) {
            // The language picks the letter index. "ru" uses the fixed Cyrillic set, "uz" a ready
            // string list, and any other value the default characters.
            String language = this.getAlphabetUseCase.repository.localeSource.getLanguage();
            Iterable list = null;
            Iterable characters = null;
            if (Intrinsics.areEqual(language, "ru")) {
                // 28 capitals, А to Ш plus Э, Ю and Я. Щ, Ъ, Ы, Ь and Ё get no index entry.
                characters = KoinViewModelExt.toList(new Character[]{'\u0410', '\u0411', '\u0412', '\u0413', '\u0414', '\u0415',
                        '\u0416', '\u0417', '\u0418', '\u0419', '\u041a', '\u041b', '\u041c', '\u041d', '\u041e',
                        '\u041f', '\u0420', '\u0421', '\u0422', '\u0423', '\u0424', '\u0425', '\u0426', '\u0427',
                        '\u0428', '\u042d', '\u042e', '\u042f'});
            } else if (Intrinsics.areEqual(language, "uz")) {
                // The Uzbek alphabet is already held as strings
                list = Alphabets.uzLetters;
            } else {
                characters = Alphabets.defaultLetters;
            }
            // Exactly one of characters and list is set by now. Characters become one-character
            // strings, so both paths end as strings.
            if (characters != null) {
                Intrinsics.checkNotNullParameter(characters, "<this>");
                // Capacity is the collection size, or 10 when the iterable is not a collection.
                List arrayList = new ArrayList(IterableSizeUtilsKt.collectionSizeOrDefault(characters, 10));
                for (Object character : characters) {
                    arrayList.add(String.valueOf(((Character) character).charValue()));
                }
                list = arrayList;
            }
            // list is non-null here. The cast requires the Uzbek list to hold only strings.
            List arrayList2 = new ArrayList(IterableSizeUtilsKt.collectionSizeOrDefault(list, 10));
            for (Object letter : list) {
                arrayList2.add(new Letter((String) letter));
            }
            e(new ChooseCountryResult.Alphabet(arrayList2));
        }
    }

    @Override
    public final void g(Object obj, ActionClickListener actionClickListener) {
        ChooseCountryIntent chooseCountryIntent = (ChooseCountryIntent) obj;
        Intrinsics.checkNotNullParameter(chooseCountryIntent, "intent");
        Intrinsics.checkNotNullParameter(actionClickListener, "getState");
        // State is read once for the toolbar branch. ScrollToCountry reads it again later.
        ChooseCountryState chooseCountryState = (ChooseCountryState) actionClickListener.invoke();
        boolean z = true;
        if (chooseCountryIntent instanceof ChooseCountryIntent.NavigationClick) {
            ToolbarNegativeButton toolbarNegativeButton = chooseCountryState.toolbarState.negativeButton;
            // Branches on the negative button's ordinal. The first constant switches the toolbar
            // to EXIT, the second emits Exit, and any later constant does nothing.
            int ordinal = toolbarNegativeButton.ordinal();
            if (ordinal != 0) {
                if (ordinal == 1) {
                    h(ChooseCountryLabel.Exit.INSTANCE);
                }
            } else {
                e(new ChooseCountryResult.ToolbarUpdated(true, ToolbarNegativeButton.EXIT, true, true, false, false));
            }
        } else if (chooseCountryIntent instanceof ChooseCountryIntent.CloseClick) {
            h(ChooseCountryLabel.Dismiss.INSTANCE);
        } else if (chooseCountryIntent instanceof ChooseCountryIntent.BackClick) {
            e(new ChooseCountryResult.ToolbarUpdated(false, ToolbarNegativeButton.BACK, false, false, true, true));
        } else if (chooseCountryIntent instanceof ChooseCountryIntent.SearchQueryChanged) {
            String query = ((ChooseCountryIntent.SearchQueryChanged) chooseCountryIntent).query;
            // Only a zero-length query restores the full categorized list. A query of spaces still
            // searches.
            if (query.length() != 0) {
                z = false;
            }
            if (z) {
                CoroutineHelpersKt.launch(c, null, null, new ChooseCountryExecutor$dispatchCountriesCategorizedByLetter$1(this, null), 3);
            } else {
                CoroutineHelpersKt.launch(c, null, null, new ChooseCountryExecutor$dispatchSearchCountriesBy$1(this, query, null), 3);
            }
        } else if (chooseCountryIntent instanceof ChooseCountryIntent.CountryClick) {
            h(new ChooseCountryLabel.CountrySelected(((ChooseCountryIntent.CountryClick) chooseCountryIntent).country));
        } else if (chooseCountryIntent instanceof ChooseCountryIntent.ClearSearchClick) {
            // A clear passes a null query to the search path, not the categorized load.
            CoroutineHelpersKt.launch(c, null, null, new ChooseCountryExecutor$dispatchSearchCountriesBy$1(this, null, null), 3);
        } else if (chooseCountryIntent instanceof ChooseCountryIntent.ScrollToCountry) {
            ScrollTarget scrollTarget = this.scrollTargetCountry;
            List<CountryList> countries = ((ChooseCountryState) actionClickListener.invoke()).countries;
            String str = ((ChooseCountryIntent.ScrollToCountry) chooseCountryIntent).delimiter;
            scrollTarget.getClass();
            Intrinsics.checkNotNullParameter(countries, "countries");
            Intrinsics.checkNotNullParameter(str, "delimiter");
            // Stays 0 when nothing matches, so the scroll goes to the top. The index counts every
            // entry, not only countries. For [header, A, B*, header, C*] with * marking a match,
            // the result is 4.
            int i = 0;
            int i2 = 0;
            // Keeps the index of the last country whose name matches the delimiter
            for (CountryList it : countries) {
                if (it instanceof Country && StringUtils.contains(((Country) it).name, str, false)) {
                    i = i2;
                }
                i2++;
            }
            h(new ChooseCountryLabel.ScrollTo(i, true));
        }
    }
}
