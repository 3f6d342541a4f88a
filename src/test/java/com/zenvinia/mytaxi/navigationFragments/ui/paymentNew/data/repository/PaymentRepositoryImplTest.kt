/*
 * Tests the payment repository against a local backend, with Retrofit taken from the app's shared
 * and network Koin modules rather than built in the test. setUp starts the backend and Koin, then
 * points the stored environment endpoint at the backend. Only after that does it fetch Retrofit
 * and build the repository by hand; tearDown stops Koin and the backend. One test reads a new
 * client's payment types and cards, and the other reads a corporate balance for a client id that
 * was never signed up.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.paymentNew.data.repository

import android.app.Application
import android.content.Context
import app.common.PreferenceStorage
import backend.Backend
import backend.Sessions
import com.zenvinia.mytaxi.navigationFragments.ui.paymentNew.data.api.PaymentApi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import logger.LoggerApi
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
import uz.mytaxi.core.network.di.CoreNetwork
import uz.mytaxi.logger.api.LoggerCollector
import uz.mytaxi.logger.manager.LogManager
import uz.mytaxi.shared.di.Shared

/** The payment list's repository over the app's Retrofit, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PaymentRepositoryImplTest {

    private lateinit var backend: Backend
    private lateinit var repository: PaymentRepositoryImpl

    @Before
    fun setUp() {
        backend = Backend.start(0)
        val context: Context = RuntimeEnvironment.getApplication()
        startKoin {
            androidContext(context)
            modules(Shared.sharedModule, CoreNetwork.coreNetworkModule)
        }
        // Set before the Retrofit instance is requested on the next line, because a Retrofit's
        // base URL cannot change once it is built.
        GlobalContext.get().get<AppPreferences>().environmentEndpoint = backend.baseUrl()
        val retrofit: Retrofit = GlobalContext.get().get()
        val preferences = context.getSharedPreferences("payment_test", Context.MODE_PRIVATE)
        repository = PaymentRepositoryImpl(
            retrofit.create(PaymentApi::class.java),
            LogManager(context, retrofit.create(LoggerApi::class.java), LoggerCollector(context)),
            PreferenceStorage(preferences),
            context
        )
    }

    @After
    fun tearDown() {
        stopKoin()
        backend.stop()
    }

    @Test
    fun aNewRiderPaysCashUntilACardIsAdded() = runBlocking {
        // The session holds the client id as a string, and the repository takes an Int.
        val clientId = Sessions.signUp(backend, "998907776655")[0].toInt()

        // first() takes the flow's first emission, and getOrThrow rethrows a failure, so a network
        // error fails the test with its cause.
        val types = repository.getPaymentTypes(clientId).first().getOrThrow()

        // single throws unless exactly one type has this alias, so a missing or duplicated entry
        // also fails the test.
        val cash = types.single { it.alias == "cash" }
        val card = types.single { it.alias == "payme" }
        assertTrue(cash.isAvailable && cash.isDefault)
        assertTrue(!card.isAvailable && !card.isDefault)
        // A newly signed-up client has an empty card list.
        assertEquals(emptyList<Any>(), repository.getUserCards(clientId).first().getOrThrow())
    }

    @Test
    fun aFailedAnswerCarriesTheServersMessage() = runBlocking {
        // No client was signed up in this test, so the backend answers with an error. The check is
        // that its message reaches the result's exception unchanged.
        val balance = repository.getCorporateBalance(999999).first()

        assertEquals("No such client", balance.exceptionOrNull()?.message)
    }
}
