package uz.mytaxi.feature.auth.choose_country.domain

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.model.Country
import app.model.CountryList

class SearchCountriesUseCase() {

    /**
     * For a one-character [searchText], gives the countries whose names start with it (ignoring case).
     * Otherwise compares [searchText] with each country name character by character (ignoring case)
     * and gives the names without mismatches first, followed by the names with only one mismatching letter.
     */
    suspend fun searchCountries(searchText: String, allCountries: List<CountryList>): List<Country> {
        val result = mutableListOf<Country>()
        return withContext(Dispatchers.Default) {
            // A single character is matched as a prefix, keeping input order.
            if (searchText.length == 1) {
                val justCountriesList = allCountries.filterIsInstance<Country>()
                return@withContext justCountriesList.filter { s -> s.name.startsWith(searchText, true) }
            }

            val justCountriesList = allCountries.filterIsInstance<Country>()
            for (country in justCountriesList) {
                val editDistance = levenshteinDistance(searchText, country)
                if (editDistance == 0) {
                    // Exact matches go to the front, in reverse of their input order.
                    result.add(0, country)
                } else if (editDistance == 1) {
                    result.add(country)
                }
            }
            result
        }
    }

    // Counts positions where the characters differ, stopping once two mismatches are found
    private suspend fun levenshteinDistance(searchText: String, country: Country): Int =
        withContext(Dispatchers.Default) {
            var editCount = 0;
            for (i in 0..searchText.length - 1) {
                // Only 0 and 1 are used, so counting stops at 2. A name shorter than searchText
                // ends the loop and the extra characters are not counted: "Chinaa" against "China"
                // gives 0.
                if (editCount == 2 || i > country.name.length - 1) break
                if (!searchText[i].equals(country.name[i], true)) {
                    editCount++;
                }
            }
            editCount
        }

}
