package com.zenvinia.mytaxi.navigationFragments.ui.ordersHistory.ui.orders

import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.common.PreferenceStorage
import backend.Backend
import backend.Sessions
import com.google.gson.JsonParser
import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.navigationFragments.di.orderHistoryModule
import java.net.HttpURLConnection
import java.net.URL
import logger.LoggerApi
import org.junit.After
import org.junit.Assert.assertEquals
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

/** The ride history screen lists the rider's cancelled orders from the backend in its Cancelled tab. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OrdersHistoryFragmentTest {

    private val backend = Backend.start(0)

    @After
    fun stop() {
        stopKoin()
        backend.stop()
    }

    private fun post(path: String, body: String): String {
        val connection = URL(backend.baseUrl() + path).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write(body.toByteArray()) }
        return connection.inputStream.reader().use { it.readText() }
    }

    @Test
    fun theRidersOrdersShowInTheList() {
        val clientId = Sessions.signUp(backend, "+998907770011")[0]
        repeat(3) {
            val created = post("v2/clients/$clientId/orders/", """{"tariff_id":1,"route_points":{"a":{"lat":41.31,"lon":69.27,"address":"Amir Temur 1"}}}""")
            post("v1/clients/$clientId/orders/${JsonParser.parseString(created).asJsonObject["order_id"].asLong}/cancel/", "{}")
        }
        val context = RuntimeEnvironment.getApplication()
        val prefs = context.getSharedPreferences("test", 0)
        prefs.edit().putString("USER_ID", clientId).commit()
        val retrofit = Retrofit.Builder().baseUrl(backend.baseUrl()).addConverterFactory(GsonConverterFactory.create()).build()
        startKoin {
            modules(orderHistoryModule, module {
                single { retrofit }
                single { LogManager(context, retrofit.create(LoggerApi::class.java), LoggerCollector(context)) }
                single { PreferenceStorage(prefs) }
            })
        }
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        Navigation.setViewNavController(activity.findViewById(android.R.id.content), NavController(activity))
        val fragment = OrdersHistoryFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        // The rides were cancelled: the Cancelled tab lists them.
        activity.findViewById<ViewPager2>(R.id.ordersViewPager).setCurrentItem(1, false)
        val list = { fragment.cancelledOrdersFragment.view?.findViewById<RecyclerView>(R.id.listView) }
        repeat(100) {
            if ((list()?.childCount ?: 0) < 3) { Thread.sleep(50); ShadowLooper.idleMainLooper() }
        }
        assertEquals(3, list()?.childCount)
    }
}
