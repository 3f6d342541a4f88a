package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder

import android.app.Application
import android.os.Looper
import api.OrderApi
import api.repository.DataSource
import app.common.PreferenceStorage
import app.dao.CommentDao
import app.dao.OrderDao
import app.surge.SurgePriceItem
import backend.Backend
import com.google.gson.Gson
import com.zenvinia.mytaxi.api.TariffResult
import com.zenvinia.mytaxi.navigationFragments.data.repository.AddressRepository
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.data.repository.CreateOrderRepositoryImpl
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import uz.mytaxi.core.model.Position
import uz.mytaxi.core.model.Tariff
import uz.mytaxi.logger.api.LoggerCollector
import uz.mytaxi.logger.manager.LogManager
import xyz.valnelix.checkinternet.CheckInternet
import java.lang.reflect.Proxy

/** The order screen's view model: tariffs for the sheet and the geozone check before addresses. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CreateOrderViewModelTest {

    private lateinit var backend: Backend
    private lateinit var viewModel: CreateOrderViewModel

    private inline fun <reified T> fake(crossinline answer: () -> Any? = { throw AssertionError() }): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> answer() } as T

    private val tariffs = Gson().fromJson(
        """{"items":[{"id":1,"name":"Start"},{"id":3,"name":"Business"},{"id":2,"name":"Comfort","eta":4}],
           "categories":[{"id":9,"title":"Comfort+","tariff":[3,2],"sort":5}]}""",
        TariffResult::class.java
    )

    @Before
    fun setUp() {
        backend = Backend.start(0)
        val context = RuntimeEnvironment.getApplication()
        val settings = PreferenceStorage(context.getSharedPreferences("test", 0))
        val api = Retrofit.Builder().baseUrl(backend.baseUrl()).addConverterFactory(GsonConverterFactory.create())
            .build().create(OrderApi::class.java)
        viewModel = CreateOrderViewModel(
            fake<AddressRepository> { CompletableDeferred(Response.success(tariffs)) },
            DataSource(settings, fake()),
            LogManager(context, fake(), LoggerCollector(context)),
            settings,
            CreateOrderRepositoryImpl(api, CheckInternet(), fake<OrderDao>(), fake<CommentDao>()),
            fake(),
            fake()
        )
    }

    @After
    fun tearDown() = backend.stop()

    @Test
    fun aCategoryStandsForItsTariffsAndSurgesReplaceTheirPrices() {
        viewModel.surgeRates = listOf(SurgePriceItem(tariffId = 1, surgePrice = 1500))
        viewModel.fetchTariffs(Position(41.31, 69.27))
        var shown: List<Tariff>? = null
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            shown = viewModel.tariffsLiveData.value
            if (shown != null) break
            Thread.sleep(20)
        }
        assertEquals(listOf(1L, 2L), shown!!.map { it.id })
        assertEquals(1500, shown[0].surgePrice)
        val category = shown[1]
        assertTrue(category.category)
        assertEquals("Comfort+", category.name)
        assertEquals(4, category.eta)
        assertEquals(listOf(3L, 2L), category.tariffs!!.map { it.id })
    }

    /** The check runs in the view model's (main) scope: the main looper is turned until it answers. */
    private fun inZone(position: Position): Boolean {
        val answer = GlobalScope.async(Dispatchers.IO) { viewModel.isInGeoZone("1", position) }
        while (!answer.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return runBlocking { answer.await() }
    }

    @Test
    fun anAnswerWithoutZoneIsOutsideButSmallMovesAreNotAsked() {
        assertTrue(inZone(Position(41.3111, 69.2797)))
        val far = Position(40.0, 60.0)
        assertFalse(inZone(far))
        viewModel.currentPosition = Position(40.00002, 60.00002)
        assertTrue(inZone(far))
    }

    @Test
    fun aFailedGeozoneRequestCountsAsInside() {
        backend.stop()
        assertTrue(inZone(Position(41.3111, 69.2797)))
    }
}
