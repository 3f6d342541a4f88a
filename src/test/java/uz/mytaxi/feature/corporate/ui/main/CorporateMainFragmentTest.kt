/*
 * Checks that the corporate main screen lists a ride ordered for the company's client that day.
 * The backend and Koin start as fields, so each test instance gets its own, and Koin gets an extra
 * binding for a log manager built on the app's Retrofit. The test signs up a client, registers a
 * company and stores its id in preferences. It then posts one corporate ride for that client
 * straight to the backend with OkHttp, adds the fragment to a themed activity that has a
 * NavController set, and waits for a row to appear.
 */
package uz.mytaxi.feature.corporate.ui.main

import android.app.Application
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.google.gson.JsonObject
import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.api.newApi.OtherApi
import com.zenvinia.mytaxi.api.newApi.UserApi
import logger.LoggerApi
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import preferences.AppPreferences
import preferences.CorporateCompanyPreferences
import retrofit2.Retrofit
import uz.mytaxi.core.network.di.CoreNetwork
import uz.mytaxi.feature.corporate.di.Corporate
import uz.mytaxi.logger.api.LoggerCollector
import uz.mytaxi.logger.manager.LogManager
import uz.mytaxi.shared.di.Shared

/** The corporate main screen lists the company's rides of the day. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CorporateMainFragmentTest {

    /**
     * Field initializers run for each test instance, so the backend and Koin start before every
     * test and tearDown() stops both.
     */
    private val backend = Backend.start(0)
    private val koin = startKoin {
        androidContext(RuntimeEnvironment.getApplication())
        // The log manager is declared alongside the corporate modules, with its API created from
        // the Retrofit in Koin.
        modules(
            Shared.sharedModule, CoreNetwork.coreNetworkModule, Corporate.module,
            module { single { LogManager(androidContext(), get<Retrofit>().create(LoggerApi::class.java), LoggerCollector(androidContext())) } }
        )
    }.koin

    @After
    fun tearDown() {
        stopKoin()
        backend.stop()
    }

    @Test
    fun todaysCompanyRidesAreListed() {
        // Set before any request in the test is made.
        koin.get<AppPreferences>().environmentEndpoint = backend.baseUrl()
        val retrofit = koin.get<Retrofit>()
        val users = retrofit.create(UserApi::class.java)
        users.register("998905550033").execute()
        // The verification code is read from the backend's recorded codes for this phone.
        val id = users.verify("password", "998905550033", "998905550033", backend.state().codes["998905550033"], null, null)
            .execute().body()!!.id.toString()
        val company = JsonObject().apply { addProperty("company_name", "Acme") }
        // The company id the backend returned is stored in the preference.
        koin.get<CorporateCompanyPreferences>().corporateCompanyId =
            JSONObject(retrofit.create(OtherApi::class.java).corporateClientReg(id, company).execute().body()!!.string()).getInt("corp_id")
        // One ride from point a to point b, paid from the corporate account.
        val ride = """{"tariff_id":1,"payment_type_alias":"corporate_account","route_points":{"a":{"lat":41.31,"lon":69.27,"address":"Amir Temur 1"},"b":{"lat":41.33,"lon":69.29,"address":"Chilonzor 5"}}}"""
        // The call uses a plain OkHttp client and its response is closed right away; only its
        // effect on the backend matters.
        OkHttpClient().newCall(Request.Builder().url(backend.baseUrl() + "v2/clients/$id/orders")
            .post(ride.toRequestBody("application/json".toMediaType())).build()).execute().close()

        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme goes on before setup() so it is in force when onCreate builds the window.
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        // A NavController set on the content view lets navigation lookups from views inside it
        // find one without a nav host.
        Navigation.setViewNavController(activity.findViewById(android.R.id.content), NavController(activity))
        val fragment = CorporateMainFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.rvOrders)
        val deadline = System.currentTimeMillis() + 10_000
        // Rows are only attached after layout, so each round drains the main looper and then
        // measures and lays out the list in a fixed 1080 by 1920 frame. The loop stops once a row
        // is attached or 10 seconds pass.
        while (list.childCount == 0 && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            list.measure(1080, 1920)
            list.layout(0, 0, 1080, 1920)
        }

        // childCount counts attached row views, not adapter items, so this also checks that the
        // row was laid out.
        assertEquals(1, list.childCount)
    }
}
