/*
 * Checks that the corporate order detail screen shows the route, car, driver and cost of a ride
 * the backend holds. The test signs up a client, registers a company and creates a two-stop order
 * paid from the corporate account, using raw HTTP posts. Only then does it start Koin, with the
 * corporate module plus a log manager and a MapOverlayHolder. It stores the company id, hosts the
 * fragment with the created order's id in its arguments, and polls until the pickup address is
 * filled. Its final checks compare the screen's texts with the backend's order.
 */
package uz.mytaxi.feature.corporate.ui.orderDetail

import android.app.Application
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.Navigation
import backend.Backend
import backend.Sessions
import com.google.gson.JsonParser
import com.zenvinia.mytaxi.R
import java.net.HttpURLConnection
import java.net.URL
import logger.LoggerApi
import map.overlay.MapOverlayHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import preferences.AppPreferences
import preferences.CorporateCompanyPreferences
import retrofit2.Retrofit
import uz.mytaxi.core.network.di.CoreNetwork
import uz.mytaxi.feature.corporate.data.models.Order
import uz.mytaxi.feature.corporate.di.Corporate
import uz.mytaxi.logger.api.LoggerCollector
import uz.mytaxi.logger.manager.LogManager
import uz.mytaxi.shared.di.Shared

/** A company's ride paid from its account: the detail screen loads it from the backend and shows tariff, stops, car and cost. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CorporateOrderDetailFragmentTest {

    private val backend = Backend.start(0)

    @After
    fun stop() {
        stopKoin()
        backend.stop()
    }

    /**
     * Sends a JSON body to a backend path directly, outside the app's network stack, and returns
     * the response text. Reading inputStream throws an IOException when the backend answers with
     * an error status, which fails the test at setup.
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
    fun aCompanyRideShowsItsStopsCarAndCost() {
        // The first element of the sign-up result is used as the client id in the paths below.
        val clientId = Sessions.signUp(backend, "+998907770044")[0]
        val corpId = JsonParser.parseString(post("v1/clients/$clientId/corp-client-register", """{"company_name":"Acme"}"""))
            .asJsonObject["corp_id"].asInt
        // The route has two points, a and b. Their addresses are the texts expected later in
        // tvFrom and tvTo.
        val created = post("v2/clients/$clientId/orders/", """{"tariff_id":1,"payment_type_alias":"corporate_account","route_points":{"a":{"lat":41.31,"lon":69.27,"address":"Amir Temur 1"},"b":{"lat":41.33,"lon":69.29,"address":"Chilonzor 5"}}}""")
        val orderId = JsonParser.parseString(created).asJsonObject["order_id"].asInt
        val context = RuntimeEnvironment.getApplication()
        val koin = startKoin {
            androidContext(context)
            modules(Shared.sharedModule, CoreNetwork.coreNetworkModule, Corporate.module, module {
                single { LogManager(context, get<Retrofit>().create(LoggerApi::class.java), LoggerCollector(context)) }
                single { MapOverlayHolder() }
            })
        }.koin
        // Both preferences are set after Koin starts and before the fragment exists, so the screen
        // reads the backend's address and the company the backend assigned.
        koin.get<AppPreferences>().environmentEndpoint = backend.baseUrl()
        koin.get<CorporateCompanyPreferences>().corporateCompanyId = corpId

        // The theme is applied before setup so that views inflated with AppTheme attributes
        // resolve them.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()
        // Attaches a NavController to the content view, so that Navigation lookups from the
        // fragment's views find one.
        Navigation.setViewNavController(activity.findViewById(android.R.id.content), NavController(activity))
        val fragment = CorporateOrderDetailFragment()
        // The Order's fourth argument is the id of the order created above. The nav action turns
        // it into the fragment's arguments bundle.
        fragment.arguments = app.corporate.navigation.OrderDetailNavAction(
            Order("Ali", "998907770044", "Amir Temur 1", orderId, "2026-12-15", "Chilonzor 5", false)
        ).arguments
        // commitNow runs the transaction synchronously, so requireView below already has the
        // inflated layout.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        val root = fragment.requireView()
        val from = root.findViewById<TextView>(R.id.tvFrom)
        // Waits up to 200 × 25 ms while tvFrom is empty, idling the main looper so the loaded
        // detail is bound.
        repeat(200) { if (from.text.isNullOrEmpty()) { Thread.sleep(25); ShadowLooper.idleMainLooper() } }

        assertEquals("Amir Temur 1", from.text.toString())
        assertEquals("Chilonzor 5", root.findViewById<TextView>(R.id.tvTo).text.toString())
        // The plate and driver name are the values the backend's order detail carries.
        assertEquals("01", root.findViewById<TextView>(R.id.tvCarPlate).text.toString())
        assertEquals("Aziz", root.findViewById<TextView>(R.id.tvDriverName).text.toString())
        // Spaces are stripped before parsing, so a grouped total such as "12 500" becomes 12500.
        assertEquals(root.findViewById<TextView>(R.id.tvTotal).text.toString().replace(" ", "").toInt() > 0, true)
        // The price beside the duration is the trip's total, not the order's id.
        assertEquals(root.findViewById<TextView>(R.id.tvTotal).text.toString().replace(" ", ""), root.findViewById<TextView>(R.id.tvPrice).text.toString())
    }
}
