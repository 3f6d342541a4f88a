/*
 * Drives ConfirmationStoreImpl directly. A SimpleBootstrapper sends SetUpConfirmation with a
 * position, the executor talks to server and place objects defined here, and MapStateReducer
 * builds the state. The place object records saved place ids and clearHistory calls, and
 * bookmarksFail turns getBookmarks into a failure. In each check the code is sent with
 * OtpTextChanged and followed by OtpEvent.Back, after which the server's answer shows in the
 * labels and saved places.
 */
package uz.mytaxi.feature.auth.confirmation.store

import android.app.Application
import android.os.Looper
import app.confirmation.ConfirmationAction
import app.confirmation.OtpEvent
import app.confirmation.TimerState
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import com.arkivanov.mvikotlin.rx.observer
import com.google.gson.Gson
import dto.BookmarksDto
import map.state.MapStateReducer
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import remote.RemoteRequest
import remote.RemoteResponse
import repository3.PlaceRepository
import repository3.PositionService
import repository3.RemoteService
import uz.mytaxi.core.model.Place
import uz.mytaxi.core.model.Position

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConfirmationStoreTest {

    /**
     * Ids passed to savePlace; JUnit makes a new instance per test, so both counters start empty.
     */
    private val saved = mutableListOf<Long>()
    private var cleared = 0

    /** The server: "1111" belongs to a new client, any other code to client 7 who has one bookmark. */
    private val server = object : RemoteService {
        override fun getBaseUrl() = "998901234567"
        override suspend fun sendRequest(request: RemoteRequest): Result<RemoteResponse> =
            Result.success(RemoteResponse(7, request.code == "1111"))
    }
    /**
     * Read on each getBookmarks call, so it must be set before the store asks for bookmarks.
     */
    private var bookmarksFail = false
    private val places = object : PlaceRepository {
        override suspend fun clearHistory() { cleared++ }
        override suspend fun getBookmarks(key: String): Result<BookmarksDto> {
            // Checks that bookmarks are asked for with client 7's id as text.
            assertEquals("7", key)
            if (bookmarksFail) return Result.failure(Exception())
            // One bookmark with id 3; savePlace records that id, so a successful load shows as [3]
            // in saved.
            return Result.success(Gson().fromJson("""{"bookmarks": [{"id": 3, "lat": 41.3, "lon": 69.2, "title": "Home"}]}""", BookmarksDto::class.java))
        }
        override suspend fun savePlace(place: Place) { saved += place.id }
    }
    private val positions = object : PositionService {
        override suspend fun sendPosition(position: Position?): Result<ResponseBody> = error("not used")
    }

    private fun store(position: Position?) = ConfirmationStoreImpl(
        DefaultStoreFactory(),
        ConfirmationExecutor(server, positions, places),
        MapStateReducer(),
        SimpleBootstrapper(ConfirmationAction.SetUpConfirmation(position)),
    )

    private fun idle() {
        repeat(30) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
    }

    @Test
    fun theScreenStartsWithThePhoneAndPositionAndShowsTheTimeLeft() {
        // The bootstrapper hands this position to the executor as soon as the store is created,
        // with no intent needed.
        val store = store(Position(41.31, 69.28))
        idle()
        assertEquals("998901234567", store.state.phoneNumber)
        assertEquals(41.31, store.state.currentPosition.lat, 0.0)

        // 59_999 ms is 59 whole seconds plus 999 ms, and the text is 00:59, so the remainder is
        // dropped rather than rounded up.
        store.accept(OtpEvent.TimerStarted(59_999))
        idle()
        assertEquals("00:59", store.state.timerText)
    }

    @Test
    fun aNewClientGoesOnAndAKnownOneGetsItsBookmarksFirst() {
        val labels = mutableListOf<TimerState>()
        // The observer is attached right after building and before any idle, so no label sent in
        // reply to the intents is missed.
        val store = store(null).also { it.labels(observer(onNext = { labels += it })) }

        store.accept(OtpEvent.OtpTextChanged("1111"))
        store.accept(OtpEvent.Back.INSTANCE)
        idle()
        assertTrue(labels.last() is TimerState.Loading)
        // A new client saves no bookmarks.
        assertTrue(saved.isEmpty())

        store.accept(OtpEvent.OtpTextChanged("2222"))
        store.accept(OtpEvent.Back.INSTANCE)
        idle()
        assertEquals(listOf(3L), saved)
        // cleared is 2 after the two submissions, so clearHistory ran for the new client as well
        // as for the known one.
        assertEquals(2, cleared)
        assertTrue(labels.last() is TimerState.Failed)
    }

    @Test
    fun aKnownClientGoesOnWhenItsBookmarksFailToLoad() {
        // Set before the store is built, so the first bookmark request already fails.
        bookmarksFail = true
        val labels = mutableListOf<TimerState>()
        val store = store(null).also { it.labels(observer(onNext = { labels += it })) }

        store.accept(OtpEvent.OtpTextChanged("2222"))
        store.accept(OtpEvent.Back.INSTANCE)
        idle()
        assertTrue(saved.isEmpty())
        // Failed is the latest label whether the bookmarks load or not; only saved differs, and
        // here it stays empty.
        assertTrue(labels.lastOrNull() is TimerState.Failed)
    }
}
