/*
 * Loads countries from the item source, sorts them by name off the main thread, then adds a letter
 * header before each group of countries. Sorting must come first, because a header is added only
 * where the first character changes.
 */
package uz.mytaxi.feature.auth.choose_country.domain

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.model.Country
import app.model.CountryList
import app.model.Letter
import settings.ItemSource

class GetCountriesUseCase(private val repository: ItemSource) {

    suspend fun categorizedByLetter(): List<CountryList> {
        return categorizeByLetters(sort(repository.loadItems()))
    }

    // Inserts a Letter header before each run of countries whose names start with the same character
    suspend fun categorizeByLetters(list: List<Country>): List<CountryList> {
        val res = list.toMutableList() as List<CountryList>
        withContext(Dispatchers.Default) {
            var lastLetter = '.'
            var i = 0
            while (i < res.size) {
                // After a header is inserted at i, i++ lands on the same country, whose letter now
                // matches lastLetter, so it is skipped. For example, [Aa, Ba] becomes [A, Aa, B,
                // Ba].
                if ((res[i] as Country).name[0] != lastLetter) {
                    lastLetter = (res[i] as Country).name[0]
                    (res as MutableList).add(i, Letter(lastLetter.toString()))
                }
                i++
            }
        }
        return res
    }

    private suspend fun sort(list: List<Country>): List<Country> = withContext(Dispatchers.Default) {
        list.sortedWith(CountryNameComparator())
    }

    private class CountryNameComparator : Comparator<Country> {
        override fun compare(lhs: Country, rhs: Country): Int {
            // The comparison is case-sensitive, so uppercase initials sort before lowercase ones.
            return lhs.name.compareTo(rhs.name)
        }
    }

}
