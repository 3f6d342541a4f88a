/*
 * Runs the cancel flow of OrderStatusFragment against a local Backend. The test signs up a client,
 * creates an order over HTTP, starts the app's graph on that session, and hosts the fragment in a
 * bare AppCompatActivity. Event 1014 is expected to open CancelReasonDialog under the tag
 * "cancelOrderReasons". The test taps the row at position 2, confirms, and polls the backend until
 * the order's cancel_reason is set. Both waits idle the main looper and sleep 20 ms per round,
 * giving up after ten seconds.
 */
package app.order.cancel

import android.app.Application
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavController
import androidx.navigation.Navigation
import app.entity.OrderEntity
import app.event.Envelope
import backend.AppGraph
import backend.Backend
import backend.Sessions
import com.google.gson.JsonParser
import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.application.di.mapModule
import com.zenvinia.mytaxi.navigationFragments.ui.orderStatus.fragment.OrderStatusFragment
import java.net.HttpURLConnection
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Cancelling a ride: once the server cancels it, the reason sheet opens, and the reason picked reaches the server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CancelReasonDialogTest {

    /**
     * A new Backend is started for each test instance; stop shuts it down after Koin.
     */
    private val backend = Backend.start(0)

    @After
    fun stop() {
        stopKoin()
        backend.stop()
    }

    /**
     * Sends a plain HTTP request to the backend and returns the response body as text. The JSON
     * body and its content type are set only when body is non-null. getInputStream throws on an
     * error status, so a failed request fails the test.
     */
    private fun call(method: String, path: String, body: String?): String {
        val connection = URL(backend.baseUrl() + path).openConnection() as HttpURLConnection
        connection.requestMethod = method
        if (body != null) {
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            connection.outputStream.use { it.write(body.toByteArray()) }
        }
        return connection.inputStream.reader().use { it.readText() }
    }

    /**
     * Reads order.cancel_reason from the backend's copy of the order. A JSON null becomes Kotlin
     * null, so the poll below keeps waiting until the server holds a reason.
     */
    private fun cancelReason(clientId: String, orderId: Long) =
        JsonParser.parseString(call("GET", "v1/clients/$clientId/orders/$orderId", null))
            .asJsonObject["order"].asJsonObject["cancel_reason"].let { if (it.isJsonNull) null else it.asInt }

    @Test
    fun afterCancellingDoneSendsTheChosenReasonForTheOrder() {
        val session = Sessions.signUp(backend, "998901113344")
        // session[0] is the client id used in every path; the new order's id is taken from the
        // response's order_id.
        val orderId = JsonParser.parseString(call("POST", "v2/clients/${session[0]}/orders/", "{\"tariff_id\":1}"))
            .asJsonObject["order_id"].asLong
        AppGraph.start(backend, session)
        // GlobalContext.get() needs Koin already running, so the map module is loaded after
        // AppGraph.start.
        GlobalContext.get().loadModules(listOf(mapModule))
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java)
            .also { it.get().setTheme(R.style.AppTheme) }.setup().get()
        // The fragment looks its NavController up from the view tree, so one is attached to the
        // content view.
        Navigation.setViewNavController(activity.findViewById(android.R.id.content), NavController(activity))
        val screen = OrderStatusFragment()
        // Started, not resumed: the screen keeps the order given here instead of reloading it.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen)
            .setMaxLifecycle(screen, Lifecycle.State.STARTED).commitNow()
        // The order id matches the order just created on the backend, so the cancel and reason
        // calls go to that order.
        screen.order = OrderEntity().apply { id = orderId; status = 105 }

        // The ride sheet's cancel confirmation: the order is cancelled, then the reason sheet opens.
        screen.onEvent(Envelope(1014))
        var dialog: CancelReasonDialog? = null
        val opened = System.currentTimeMillis() + 10_000
        // Idling the main looper runs posted UI work such as showing the dialog, and the sleep
        // leaves time for network calls on other threads.
        while (dialog == null && System.currentTimeMillis() < opened) {
            shadowOf(Looper.getMainLooper()).idle()
            dialog = screen.childFragmentManager.findFragmentByTag("cancelOrderReasons") as CancelReasonDialog?
            Thread.sleep(20)
        }
        val reasons = dialog!!.binding.rvReason
        // One more idle lets the reason list lay out its rows, so that a view holder exists for
        // position 2.
        shadowOf(Looper.getMainLooper()).idle()
        // Position 2 is the row whose reason the server is later expected to report as 3.
        reasons.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        dialog.binding.actionButton.performClick()

        val deadline = System.currentTimeMillis() + 10_000
        while (cancelReason(session[0], orderId) == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Read once more after the loop, so a timeout fails with the value actually received.
        assertEquals(3, cancelReason(session[0], orderId))
    }
}
