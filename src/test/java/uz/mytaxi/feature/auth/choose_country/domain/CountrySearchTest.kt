/*
 * Checks the country-list use cases on a fixed four-country source. GetCountriesUseCase turns the
 * loaded list into one flat list, sorted by name, with a Letter header before each group of names
 * sharing a first letter. SearchCountriesUseCase filters that flat list by a query and returns
 * only Country items, so headers never appear in results.
 */
package uz.mytaxi.feature.auth.choose_country.domain

import app.model.Country
import app.model.Letter
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import settings.ItemSource

class CountrySearchTest {

    private val countries = listOf(
        Country("Uzbekistan", "+998", "UZ"),
        Country("Ukraine", "+380", "UA"),
        Country("Kazakhstan", "+7", "KZ"),
        Country("Kyrgyzstan", "+996", "KG"),
    )
    private val getCountries = GetCountriesUseCase(object : ItemSource {
        override suspend fun loadItems(): List<Country> = countries
    })

    @Test
    fun countriesAreSortedUnderTheirFirstLetter() = runBlocking {
        val list = getCountries.categorizedByLetter()
        assertEquals(
            listOf("K", "Kazakhstan", "Kyrgyzstan", "U", "Ukraine", "Uzbekistan"),
            list.map { if (it is Letter) it.letter else (it as Country).name },
        )
    }

    @Test
    fun oneLetterMatchesThePrefixAndLongerTextAllowsOneWrongLetter() = runBlocking {
        val all = getCountries.categorizedByLetter()
        val search = SearchCountriesUseCase()

        // A one-letter query ignores case and matches by prefix: k gives both K countries in list
        // order and neither U country.
        assertEquals(listOf("Kazakhstan", "Kyrgyzstan"), search.searchCountries("k", all).map { it.name })
        // "Uzbek" matches exactly; "Ukbek" is one letter off Uzbekistan only.
        assertEquals(listOf("Uzbekistan"), search.searchCountries("uzbek", all).map { it.name })
        // Ukraine is not returned even though it starts with U, so the allowed wrong letter is
        // counted against the whole query, not just its first letter.
        assertEquals(listOf("Uzbekistan"), search.searchCountries("Ukbek", all).map { it.name })
        // A query near no name gives an empty list, not the whole list.
        assertTrue(search.searchCountries("Brazil", all).isEmpty())
    }
}
