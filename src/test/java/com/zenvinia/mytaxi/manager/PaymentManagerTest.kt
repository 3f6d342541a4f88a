/*
 * Builds PaymentManager the way the app does, from TaxiModule providers over shared preferences
 * pointed at a fresh Backend. validate signs a rider up, stores its id and token in Settings,
 * sends the code, and spins the main looper until the Retrofit callback answers. The last two
 * tests build a PaymentTypePresenter with one dynamic proxy acting as all three view-side
 * collaborators. They stop the backend before the call, wait for OkHttp's dispatcher to drain, and
 * check that nothing was removed. Koin is stopped and the backend shut down after each test.
 */
package com.zenvinia.mytaxi.manager

import android.os.Looper
import backend.Backend
import backend.Sessions
import com.zenvinia.mytaxi.activity.payment.PaymentTypeContract
import com.zenvinia.mytaxi.activity.payment.PaymentTypePresenter
import com.zenvinia.mytaxi.activity.payment.promocode.PromocodeDialogContract
import com.zenvinia.mytaxi.activity.payment.promocode.models.PromocodeInfo
import com.zenvinia.mytaxi.activity.payment.promocode.models.PromocodeResponse
import com.zenvinia.mytaxi.db.HelperFactory
import com.zenvinia.mytaxi.navigationFragments.data.repository.PaymentRepository
import com.zenvinia.mytaxi.module.TaxiModule
import com.zenvinia.mytaxi.util.Settings
import java.lang.reflect.Proxy
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** The promo-code screens' PaymentManager, built by TaxiModule's providers, asks the stand-in about a code; a card whose delete, or a stored code whose recheck, cannot reach it stays. */
@RunWith(RobolectricTestRunner::class)
class PaymentManagerTest {
    /**
     * JUnit creates a new instance for each test method, so every test gets its own Backend.
     */
    private val backend = Backend.start(0)

    @After
    fun stop() {
        stopKoin()
        backend.stop()
    }

    private fun validate(code: String): Response<PromocodeResponse> {
        val module = TaxiModule(RuntimeEnvironment.getApplication())
        // The endpoint and credentials are written to Settings before provideRetrofit and
        // providePaymentManager receive that same object.
        val settings = Settings(module.provideSharedPreferences())
        settings.setEndpoint(backend.baseUrl())
        // session[0] is stored as the user id and session[1] as the token.
        val session = Sessions.signUp(backend, "+998901234567")
        settings.setUserId(session[0])
        settings.saveUserToken(session[1])
        val manager = module.providePaymentManager(settings, module.provideDataApi(module.provideRetrofit(settings)))
        var answer: Response<PromocodeResponse>? = null
        manager.validatePromocode(code, object : Callback<PromocodeResponse> {
            override fun onResponse(call: Call<PromocodeResponse>, response: Response<PromocodeResponse>) {
                answer = response
            }

            // A transport failure is rethrown as an AssertionError, so it fails the test instead
            // of leaving answer null until the timeout.
            override fun onFailure(call: Call<PromocodeResponse>, t: Throwable) = throw AssertionError(t)
        })
        // The request runs on OkHttp's threads and Retrofit posts the callback to the main looper.
        // So the loop alternates draining the looper and sleeping, for up to 10 seconds; answer!!
        // throws if nothing came back by then.
        val until = System.currentTimeMillis() + 10_000
        while (answer == null && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return answer!!
    }

    @Test
    fun knownCodeComesBackWithItsInfo() {
        val response = validate("sale10")
        // For "sale10" the body's info must be a percent discount of 10.
        assertEquals("percent_discount", response.body()!!.info.type)
        assertEquals(10, response.body()!!.info.value)
    }

    @Test
    fun unknownCodeIsRefused() {
        // Retrofit delivers a non-2xx reply to onResponse, not onFailure, so a refusal shows up as
        // isSuccessful being false.
        assertFalse(validate("NOPE").isSuccessful)
    }

    @Test
    fun aCardStaysListedWhenItsDeleteRequestCannotReachTheServer() {
        val module = TaxiModule(RuntimeEnvironment.getApplication())
        val settings = Settings(module.provideSharedPreferences())
        settings.setEndpoint(backend.baseUrl())
        // Only the user id is set here, with no token.
        settings.setUserId(Sessions.signUp(backend, "+998901234567")[0])
        val retrofit = module.provideRetrofit(settings)
        val deleted = mutableListOf<Any>()
        // A single proxy implements all three interfaces and returns null from every call. It
        // records only the first argument of each onCardDeleted call.
        val view = Proxy.newProxyInstance(javaClass.classLoader,
            arrayOf(PaymentTypeContract.View::class.java, PromocodeDialogContract.View::class.java, PaymentRepository::class.java)
        ) { _, method, args -> if (method.name == "onCardDeleted") deleted.add(args[0]); null }
        val presenter = PaymentTypePresenter(view as PaymentTypeContract.View, module.providePaymentManager(settings,
            module.provideDataApi(retrofit)), view as PromocodeDialogContract.View, view as PaymentRepository, module.provideLogManager(settings))
        // Stopping the backend before deleteCard makes the delete request fail to connect.
        backend.stop()
        presenter.deleteCard(7)
        // Waiting until this client's dispatcher has no running calls means the failed request has
        // completed. One main-looper drain after that delivers whatever callback it posted.
        val dispatcher = (retrofit.callFactory() as OkHttpClient).dispatcher
        val until = System.currentTimeMillis() + 10_000
        while (dispatcher.runningCallsCount() > 0 && System.currentTimeMillis() < until) Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idle()
        // No onCardDeleted call at all: a request that failed must not report the card as removed.
        assertEquals(emptyList<Any>(), deleted)
    }

    @Test
    fun aStoredCodeStaysWhenItsRecheckCannotReachTheServer() {
        // HelperFactory is given the application before the manager saves or checks codes.
        HelperFactory.setHelper(RuntimeEnvironment.getApplication())
        val module = TaxiModule(RuntimeEnvironment.getApplication())
        val settings = Settings(module.provideSharedPreferences())
        settings.setEndpoint(backend.baseUrl())
        val retrofit = module.provideRetrofit(settings)
        val manager = module.providePaymentManager(settings, module.provideDataApi(retrofit))
        val view = Proxy.newProxyInstance(javaClass.classLoader,
            arrayOf(PaymentTypeContract.View::class.java, PromocodeDialogContract.View::class.java, PaymentRepository::class.java)) { _, _, _ -> null }
        val presenter = PaymentTypePresenter(view as PaymentTypeContract.View, manager, view as PromocodeDialogContract.View,
            view as PaymentRepository, module.provideLogManager(settings))
        // Stored codes are cleared first, so the final check depends only on the code saved here.
        manager.deleteAllPromocodes()
        val code = PromocodeInfo().apply { name = "sale10" }
        manager.savePromocode(code)
        backend.stop()
        presenter.updatePromoCode(code)
        val dispatcher = (retrofit.callFactory() as OkHttpClient).dispatcher
        val until = System.currentTimeMillis() + 10_000
        while (dispatcher.runningCallsCount() > 0 && System.currentTimeMillis() < until) Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idle()
        // The code saved before the failed recheck is still present afterwards.
        assertTrue(manager.checkIsExistPromocode("sale10"))
    }
}
