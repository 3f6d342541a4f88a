/*
 * Plain JUnit tests, with no Robolectric runner, of the favourites' address repository. It is
 * built over a real Retrofit client against a local Backend. runBlocking calls its suspend
 * methods, and each returned Resource is checked for status, parsed body and the call's log.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.favorites.repository

import app.api.AddressSearchApi
import backend.Backend
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import com.zenvinia.mytaxi.util.Status
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** The favourites' address search: found places come with the call's log; a refused call still carries its log. */
class AddressSearchRepositoryImplTest {

    private val backend = Backend.start(0)
    private val repository = AddressSearchRepositoryImpl(
        Retrofit.Builder().baseUrl(backend.baseUrl())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(CoroutineCallAdapterFactory()).build()
            .create(AddressSearchApi::class.java)
    )

    @After
    fun stop() = backend.stop()

    @Test
    fun aSearchGivesTheFoundPlacesAndTheCallsLog() = runBlocking {
        // Coordinates, a null argument, the query and a language; the backend must answer with
        // exactly one candidate.
        val found = repository.searchAddress(41.31, 69.27, null, "Chorsu", "en")
        assertEquals(Status.SUCCESS, found.status)
        assertEquals("Chorsu Bazaar", found.data!!.response.data!!.candidates!!.single().formattedAddress)
        assertEquals(200, found.data!!.log.code)
    }

    @Test
    fun aRefusedCallIsAnErrorThatStillCarriesItsLog() = runBlocking {
        // An unknown client id gets a 404. The repository still returns data, with a null response
        // next to the log.
        val refused = repository.getSmartDestinations("no-such-client", 41.31, 69.27)
        assertEquals(Status.ERROR, refused.status)
        assertNull(refused.data!!.response)
        assertEquals(404, refused.data!!.log.code)
    }
}
