/*
 * Starts the shared, core-network and database Koin modules against a local Backend. It then
 * builds an OrderStatusPresenter from real OrderDataSource, LogManager, PreferenceStorage and
 * NewOrderManager objects. The first test creates an order on the backend over plain OkHttp and
 * stores a matching OrderEntity through the DAO. It then waits for the attached AddressPickerView
 * to receive the server's status for that order. The second test attaches a view with no order
 * stored and checks that showEmpty is not called within at least a second of polling.
 */
package com.zenvinia.mytaxi.ui.presenter

import android.app.Application
import android.content.Context
import android.os.Looper
import api.repository.OrderDataSource
import api2.ClientService
import api2.OrderService
import app.common.PreferenceStorage
import app.entity.OrderEntity
import app.model.ride.RideStatus
import app.ui.picker.AddressPickerView
import backend.Backend
import backend.Sessions
import com.zenvinia.mytaxi.mvvm.order.manager.NewOrderManager
import kotlinx.coroutines.runBlocking
import logger.LoggerApi
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import preferences.AppPreferences
import retrofit2.Retrofit
import uz.mytaxi.core.database.MyTaxiDatabase
import uz.mytaxi.core.database.di.Database
import uz.mytaxi.core.network.di.CoreNetwork
import uz.mytaxi.logger.api.LoggerCollector
import uz.mytaxi.logger.manager.LogManager
import uz.mytaxi.shared.di.Shared

/** The order status screen's presenter polls the stored orders that need a check against the server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OrderStatusPresenterTest {

    /**
     * lateinit because setUp starts the backend before Koin, so its base URL is known when the
     * endpoint is written.
     */
    private lateinit var backend: Backend

    @Before
    fun setUp() {
        backend = Backend.start(0)
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(Shared.sharedModule, CoreNetwork.coreNetworkModule, Database.module)
        }
        // The endpoint goes into the AppPreferences that Koin holds, right after startKoin and
        // before either test takes the Retrofit from the graph.
        GlobalContext.get().get<AppPreferences>().environmentEndpoint = backend.baseUrl()
    }

    @After
    fun tearDown() {
        stopKoin()
        backend.stop()
    }

    @Test
    fun anAttachedViewIsShownTheServersStatusOfEachStoredOrder() {
        val context: Context = RuntimeEnvironment.getApplication()
        // The first value signUp returns is used as the client id.
        val clientId = Sessions.signUp(backend, "998905554433")[0]
        // The order is created directly on the backend with only a tariff id. The id in the JSON
        // reply is the one the stored entity and the rendered entity must carry.
        val created = OkHttpClient().newCall(
            Request.Builder().url(backend.baseUrl() + "v2/clients/$clientId/orders")
                .post("{\"tariff_id\":1}".toRequestBody("application/json".toMediaType())).build()
        ).execute().use { JSONObject(it.body!!.string()) }
        val orderId = created.getLong("id")
        val settings = PreferenceStorage(context.getSharedPreferences("status_test", Context.MODE_PRIVATE))
        // The client id is stored under USER_ID in the file this PreferenceStorage wraps. It is
        // committed synchronously, before the presenter is built.
        settings.preferences.edit().putString("USER_ID", clientId).commit()
        val koin = GlobalContext.get()
        val retrofit: Retrofit = koin.get()
        val dao = koin.get<MyTaxiDatabase>().commentDao()
        // The DAO insert is a suspend call, so runBlocking holds the test until the row exists.
        runBlocking { dao.insert(OrderEntity().apply { id = orderId; status = 105 }) }
        val presenter = OrderStatusPresenter(
            OrderDataSource(settings, retrofit.create(OrderService::class.java), retrofit.create(ClientService::class.java)),
            LogManager(context, retrofit.create(LoggerApi::class.java), LoggerCollector(context)),
            settings,
            NewOrderManager(dao)
        )
        // renderState writes this on the main looper, and the loop below reads it.
        var shown: Pair<OrderEntity, RideStatus?>? = null
        presenter.attachView(object : AddressPickerView {
            override fun renderState(orderEntity: OrderEntity, state: RideStatus?) {
                shown = orderEntity to state
            }

            override fun showEmpty() = Unit
        })

        // Up to five seconds of idling the main looper, 20 ms apart, gives the presenter's poll
        // and its HTTP reply time to land.
        val deadline = System.currentTimeMillis() + 5000
        while (shown == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertNotNull(shown)
        assertEquals(orderId, shown!!.first.id)
        // The fresh order is reported as waiting, and the presenter then counts it as active.
        assertEquals("waiting", shown!!.second!!.status)
        assertEquals(true, presenter.isOrderActive)
    }

    @Test
    fun aPollWithNoOrderToCheckDoesNotTakeTheLogoutPath() {
        val context: Context = RuntimeEnvironment.getApplication()
        // Same file name as the first test, but Robolectric gives each test a fresh application,
        // so nothing stored there carries over.
        val settings = PreferenceStorage(context.getSharedPreferences("status_test", Context.MODE_PRIVATE))
        val koin = GlobalContext.get()
        val retrofit: Retrofit = koin.get()
        val presenter = OrderStatusPresenter(
            OrderDataSource(settings, retrofit.create(OrderService::class.java), retrofit.create(ClientService::class.java)),
            LogManager(context, retrofit.create(LoggerApi::class.java), LoggerCollector(context)),
            settings,
            NewOrderManager(koin.get<MyTaxiDatabase>().commentDao())
        )
        var emptied = false
        presenter.attachView(object : AddressPickerView {
            override fun renderState(orderEntity: OrderEntity, state: RideStatus?) = Unit
            override fun showEmpty() { emptied = true }
        })

        // Fifty rounds of idling plus a 20 ms sleep, at least a second in all, give a poll time to
        // run. The test passes only if showEmpty is never called.
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertEquals(false, emptied)
    }
}
