/*
 * Checks the order-detail screen and its repository against a local HTTP backend. The first test
 * signs up a client and then creates and cancels an order through raw POSTs. It stores the client
 * id in shared preferences and wires Koin with the order-history module plus a Retrofit, a log
 * manager, a preference storage and a map overlay holder. It then hosts the fragment in a
 * Robolectric activity and polls the main looper until the stops list fills. The second test
 * builds the repository directly over a Retrofit aimed at a closed port and checks the type of the
 * route flow's last emission.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.ordersHistory.ui.orderDetail

import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import app.common.PreferenceStorage
import app.nav.orderhistory.ActionOrderHistoryToDetail
import backend.Backend
import backend.Sessions
import com.google.gson.JsonParser
import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.navigationFragments.di.orderHistoryModule
import com.zenvinia.mytaxi.navigationFragments.ui.ordersHistory.data.model.order.OrderHistory
import app.data.common.Resource
import app.orders.api.OrdersApi
import com.zenvinia.mytaxi.navigationFragments.ui.ordersHistory.data.repository.OrderHistoryRepositoryImpl
import history.OrdersMapper
import java.io.IOException
import java.net.HttpURLConnection
import java.net.ServerSocket
import java.net.URL
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import route.RouteMapper
import ui.orderdetail.OrderDetailMapper
import logger.LoggerApi
import map.overlay.MapOverlayHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import uz.mytaxi.logger.api.LoggerCollector
import uz.mytaxi.logger.manager.LogManager

/** A cancelled ride's detail: loaded from the backend, its stops and summary rows show, and no call button. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OrderHistoryDetailFragmentTest {

    /**
     * Created when the test instance is constructed, and JUnit builds a fresh instance for each
     * test method, so each test has its own backend; stop() shuts it down.
     */
    private val backend = Backend.start(0)

    @After
    fun stop() {
        // Koin is global, so stopping it lets the next test's startKoin begin with no context
        // already started.
        stopKoin()
        backend.stop()
    }

    /**
     * Sends body as a JSON POST to a path relative to the backend's base URL and returns the
     * response text. An error status makes inputStream throw, so a failed request fails the test
     * at this call.
     */
    private fun post(path: String, body: String): String {
        val connection = URL(backend.baseUrl() + path).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write(body.toByteArray()) }
        return connection.inputStream.reader().use { it.readText() }
    }

    @Test
    fun aCancelledRideShowsItsStopsAndSummary() {
        // Element 0 of the session is the client id, used in the order paths and stored as USER_ID
        // below.
        val clientId = Sessions.signUp(backend, "+998907770022")[0]
        // Two route points, a and b, whose addresses match the from and to addresses given to the
        // fragment's OrderHistory below.
        val created = post("v2/clients/$clientId/orders/", """{"tariff_id":1,"route_points":{"a":{"lat":41.31,"lon":69.27,"address":"Amir Temur 1"},"b":{"lat":41.33,"lon":69.29,"address":"Chilonzor 5"}}}""")
        val orderId = JsonParser.parseString(created).asJsonObject["order_id"].asLong
        // Cancelling here makes the loaded detail the cancelled case that the call-button
        // assertion relies on.
        post("v1/clients/$clientId/orders/$orderId/cancel/", "{}")
        val context = RuntimeEnvironment.getApplication()
        val prefs = context.getSharedPreferences("test", 0)
        // commit() writes synchronously, so the id is stored before the fragment or its
        // dependencies can read it.
        prefs.edit().putString("USER_ID", clientId).commit()
        val retrofit = Retrofit.Builder().baseUrl(backend.baseUrl()).addConverterFactory(GsonConverterFactory.create()).build()
        // Started before the fragment is added, so anything the fragment resolves from Koin finds
        // these singletons.
        startKoin {
            modules(orderHistoryModule, module {
                single { retrofit }
                single { LogManager(context, retrofit.create(LoggerApi::class.java), LoggerCollector(context)) }
                single { PreferenceStorage(prefs) }
                single { MapOverlayHolder() }
            })
        }
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before setup() creates the activity, because AppCompat views need an
        // AppCompat theme.
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        // Attaches a NavController to the content view, so Navigation lookups from the fragment's
        // views find one.
        Navigation.setViewNavController(activity.findViewById(android.R.id.content), NavController(activity))
        val fragment = OrderHistoryDetailFragment()
        // The arguments are built by the navigation action and carry the created order's id with
        // status cancelled.
        fragment.arguments = ActionOrderHistoryToDetail(
            OrderHistory(orderId, "Amir Temur 1", "Chilonzor 5", "2026-12-15T10:00:00", 6000, 1, "", null, "cancelled", true)
        ).arguments
        // commitNow runs the fragment through view creation before requireView is called.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        val root = fragment.requireView()
        val points = root.findViewById<RecyclerView>(R.id.pointsList)
        // Polls up to 200 times, sleeping 25 ms and draining the main looper each time, which
        // gives about 5 seconds. Once items exist, each remaining pass does nothing.
        repeat(200) {
            if ((points.adapter?.itemCount ?: 0) == 0) { Thread.sleep(25); ShadowLooper.idleMainLooper() }
        }

        // Two rows, one for each route point a and b.
        assertEquals(2, points.adapter!!.itemCount)
        // A hidden shimmer means loading has ended.
        assertEquals(View.GONE, root.findViewById<View>(R.id.shimmerContainer).visibility)
        assertFalse(root.findViewById<View>(R.id.btnCall).visibility == View.VISIBLE)
        // The first info list holds five summary rows.
        assertEquals(5, root.findViewById<RecyclerView>(R.id.infoList1).adapter!!.itemCount)
    }

    @Test
    fun aRouteThatCannotReachTheServerFailsAsNoConnection() {
        // A port nothing listens on: the route request fails to connect.
        val port = ServerSocket(0).use { it.localPort }
        // Retrofit requires a base URL that ends in a slash.
        val retrofit = Retrofit.Builder().baseUrl("http://127.0.0.1:$port/").addConverterFactory(GsonConverterFactory.create()).build()
        val context = RuntimeEnvironment.getApplication()
        val logManager = LogManager(context, retrofit.create(LoggerApi::class.java), LoggerCollector(context))
        // Built directly from its constructor parts, so this test needs no Koin setup.
        val repository = OrderHistoryRepositoryImpl(retrofit.create(OrdersApi::class.java), OrdersMapper(), logManager, OrderDetailMapper(), RouteMapper())

        // toList collects every emission until the flow completes, and only the final one is
        // checked, so earlier emissions do not matter.
        val last = runBlocking { repository.getRoute(1, 1L).toList() }.last()

        // The screen shows its no-connection message only for an IOException.
        assertTrue((last as Resource.Failure).error is IOException)
    }
}
