package com.zenvinia.mytaxi.manager

import android.os.Looper
import backend.Backend
import backend.Sessions
import com.zenvinia.mytaxi.activity.payment.promocode.models.PromocodeResponse
import com.zenvinia.mytaxi.module.TaxiModule
import com.zenvinia.mytaxi.util.Settings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** The promo-code screens' PaymentManager, built by TaxiModule's providers, asks the stand-in about a code. */
@RunWith(RobolectricTestRunner::class)
class PaymentManagerTest {
    private val backend = Backend.start(0)

    @After
    fun stop() {
        stopKoin()
        backend.stop()
    }

    private fun validate(code: String): Response<PromocodeResponse> {
        val module = TaxiModule(RuntimeEnvironment.getApplication())
        val settings = Settings(module.provideSharedPreferences())
        settings.setEndpoint(backend.baseUrl())
        val session = Sessions.signUp(backend, "+998901234567")
        settings.setUserId(session[0])
        settings.saveUserToken(session[1])
        val manager = module.providePaymentManager(settings, module.provideDataApi(module.provideRetrofit(settings)))
        var answer: Response<PromocodeResponse>? = null
        manager.validatePromocode(code, object : Callback<PromocodeResponse> {
            override fun onResponse(call: Call<PromocodeResponse>, response: Response<PromocodeResponse>) {
                answer = response
            }

            override fun onFailure(call: Call<PromocodeResponse>, t: Throwable) = throw AssertionError(t)
        })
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
        assertEquals("percent_discount", response.body()!!.info.type)
        assertEquals(10, response.body()!!.info.value)
    }

    @Test
    fun unknownCodeIsRefused() {
        assertFalse(validate("NOPE").isSuccessful)
    }
}
