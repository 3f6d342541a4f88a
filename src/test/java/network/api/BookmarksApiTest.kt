/*
 * Checks the bookmarks API end to end against a local backend. A rider is signed up and a bookmark
 * is posted over a plain HTTP connection. The Retrofit interface then fetches it, and the test
 * maps the result to a place.
 */
package network.api

import backend.Backend
import backend.Sessions
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.net.HttpURLConnection
import java.net.URL

/** The rider's saved addresses come back from the server as favourite places. */
class BookmarksApiTest {
    private lateinit var backend: Backend

    @Before
    fun start() {
        backend = Backend.start(0)
    }

    @After
    fun stop() {
        backend.stop()
    }

    @Test
    fun savedBookmarkArrivesAsAFavouritePlace() = runBlocking {
        val clientId = Sessions.signUp(backend, "998901112233")[0]
        val connection = URL(backend.baseUrl() + "v1/clients/$clientId/bookmarks").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use {
            it.write("""{"title":"Home","alias":"home","address":"Amir Temur 1","lat":41.3,"lon":69.2}""".toByteArray())
        }
        assertEquals(200, connection.responseCode)

        // Paths are appended to the base URL with no slash between, so it ends in one, which
        // Retrofit's builder also requires.
        val api = Retrofit.Builder().baseUrl(backend.baseUrl())
            .addConverterFactory(GsonConverterFactory.create()).build()
            .create(BookmarksApi::class.java)
        val response = api.getBookmarks(clientId)

        assertTrue(response.isSuccessful)
        // single() fails unless exactly one bookmark comes back.
        val place = response.body()!!.bookmarks.single().toPlace()
        assertEquals("Home", place.name)
        assertEquals("home", place.alias)
        assertEquals(true, place.isFavourite)
        assertEquals(41.3, place.latitude!!, 1e-9)
    }
}
