/*
 * Runs a country search off the caller's thread. It hands the query, the categorized country list
 * and a new result list to a generated block under withContext on the background dispatcher, and
 * the result returns through the continuation.
 */
package uz.mytaxi.feature.auth.choose_country.domain;

import app.coroutines.ContinuationCallback;

import coroutines.CoroutineHelpersKt;

import app.model.Country;
import app.model.CountryList;

import dispatchers.CoroutineDispatchers;

import java.util.ArrayList;
import java.util.List;

public final class SearchCountriesUseCase {
    public final Object searchCountries(String str, List<? extends CountryList> list, ContinuationCallback<? super List<Country>> continuationCallback) {
        ArrayList<Country> arrayList = new ArrayList<>();
        return CoroutineHelpersKt.withContext(CoroutineDispatchers.background, new SearchCountriesUseCase$searchCountries$2(str, list, arrayList, this, null), continuationCallback);
    }
}
