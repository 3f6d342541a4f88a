/*
 * Runs the add-destination search against a backend the test starts: a new rider is signed up, the
 * view model comes from the Koin graph, and the address response goes through AddressesCallback
 * into the candidates LiveData that the test observes.
 */
package address

import android.app.Application
import android.os.Looper
import backend.AppGraph
import backend.Backend
import backend.Sessions
import com.zenvinia.mytaxi.navigationFragments.data.models.CandidatesItem
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.changeAddress.addressSearch.AddressSearchViewModel
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.changeAddress.addressSearch.getAddresses
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The add-destination sheet before anything is typed: the places the server suggests near the pickup. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AddressesCallbackTest {
    private val backend = Backend.start(0)

    @After
    fun stop() {
        // Koin is global; stopping it lets the next test start its own graph.
        stopKoin()
        backend.stop()
    }

    @Test
    fun placesSuggestedNearThePickupFillTheList() {
        AppGraph.start(backend, Sessions.signUp(backend, "998901234568"))
        val viewModel = GlobalContext.get().get<AddressSearchViewModel>()
        var shown: List<CandidatesItem>? = null
        viewModel.candidates.observeForever { shown = it }

        // enqueue returns at once, so the loop below waits until the observer fires.
        viewModel.repository.getAddresses(41.311, 69.279).enqueue(AddressesCallback(viewModel))
        // Polls for up to 10 s, draining the main looper on each round so that posted LiveData
        // updates reach the observer.
        val deadline = System.currentTimeMillis() + 10_000
        while (shown == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        // A new rider has no bookmarks, so the server suggests its first three places.
        assertEquals(listOf("Amir Temur Avenue, 1", "Navoi Street, 48", "Kumarik Street, 13"), shown!!.map { it.address })
    }
}
