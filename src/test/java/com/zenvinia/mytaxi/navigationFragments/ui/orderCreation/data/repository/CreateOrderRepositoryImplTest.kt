/*
 * Exercises the order repository over the app's own Retrofit, built from the Shared and
 * CoreNetwork Koin modules and pointed at a local backend. Setup starts the backend, then Koin,
 * then sets the endpoint preference to the backend's base URL. Only after that does it resolve
 * Retrofit and create OrderApi. The repository is given proxy DAOs that fail on any call, so each
 * test also shows its path calls no DAO. The tests cover a route estimate, a reverse address
 * lookup, the checks for missing route points and the mapping of a backend error.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.data.repository

import android.app.Application
import api.OrderApi
import app.dao.CommentDao
import app.dao.OrderDao
import backend.Backend
import com.zenvinia.mytaxi.model.EstimatedPrice
import com.zenvinia.mytaxi.util.BackendErrorException
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import preferences.AppPreferences
import retrofit2.Retrofit
import uz.mytaxi.core.model.Position
import uz.mytaxi.core.model.RoutePoint
import uz.mytaxi.core.model.SinglePoint
import uz.mytaxi.core.network.di.CoreNetwork
import uz.mytaxi.shared.di.Shared
import xyz.valnelix.checkinternet.CheckInternet
import java.lang.reflect.Proxy

/** The order screen's repository on the app's Retrofit, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CreateOrderRepositoryImplTest {

    private lateinit var backend: Backend
    private lateinit var repository: CreateOrderRepositoryImpl

    /**
     * A dynamic proxy for interface T. Every method on it, equals, hashCode and toString included,
     * throws an AssertionError that names the method.
     */
    private inline fun <reified T> noDao(): T = Proxy.newProxyInstance(
        T::class.java.classLoader, arrayOf(T::class.java)
    ) { _, method, _ -> throw AssertionError(method.name) } as T

    @Before
    fun setUp() {
        backend = Backend.start(0)
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(Shared.sharedModule, CoreNetwork.coreNetworkModule)
        }
        GlobalContext.get().get<AppPreferences>().environmentEndpoint = backend.baseUrl()
        val api = GlobalContext.get().get<Retrofit>().create(OrderApi::class.java)
        // CheckInternet is real; only the two DAOs are replaced by failing proxies.
        repository = CreateOrderRepositoryImpl(api, CheckInternet(), noDao<OrderDao>(), noDao<CommentDao>())
    }

    @After
    fun tearDown() {
        stopKoin()
        backend.stop()
    }

    /**
     * Builds an estimate request whose route has only A and B filled. Either one may be null for
     * the failure cases.
     */
    private fun route(a: SinglePoint?, b: SinglePoint?) =
        EstimatedPrice().apply { setRoute(RoutePoint(a, b, null, null, null)) }

    @Test
    fun aRouteFromAToBIsPricedForEveryTariff() = runBlocking {
        val price = route(SinglePoint(41.3111, 69.2797, "A"), SinglePoint(41.3264, 69.2353, "B"))
        // getNewEstimate yields a Flow: single demands exactly one emission, and getOrThrow
        // rethrows a failed Result.
        val answer = repository.getNewEstimate(price).single().getOrThrow()
        assertEquals("success", answer.status)
        // One price per tariff, in tariff-id order 1 to 4.
        assertEquals(listOf(1L, 2L, 3L, 4L), answer.data!!.prices!!.map { it.tariffId })
        // Priced by the distance between the two points: above the first tariff's base fare.
        assertTrue(answer.data!!.prices!![0].cost!! > 6000)
    }

    @Test
    fun aPickedPositionIsNamedByTheBackendsAddress() = runBlocking {
        // This lookup returns a Result directly rather than a Flow.
        val answer = repository.getAddressByPosition(Position(41.3264, 69.2353)).getOrThrow()
        assertEquals("Navoi Street 48", answer.data.values.formattedAddress)
    }

    @Test
    fun aRouteWithoutPickupOrDestinationFailsBeforeAnyRequest() = runBlocking {
        val b = SinglePoint(41.3264, 69.2353, "B")
        // A null A or a null B each arrive as a single failed emission, with a message that names
        // the empty point.
        assertEquals("PointA is empty", repository.getNewEstimate(route(null, b)).single().exceptionOrNull()!!.message)
        assertEquals("PointB is empty", repository.getNewEstimate(route(b, null)).single().exceptionOrNull()!!.message)
    }

    @Test
    fun anActiveOrderRefusedByTheBackendCarriesItsErrorTypeAndCode() = runBlocking {
        // The error's message is the backend's error type, and its backendError keeps the numeric
        // code.
        val error = repository.checkActiveOrder("404").exceptionOrNull() as BackendErrorException
        assertEquals("not_found", error.message)
        assertEquals(404, error.backendError.code)
    }
}
