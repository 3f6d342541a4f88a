package com.zenvinia.mytaxi.ui.interactor

import android.os.Looper
import backend.Backend
import com.zenvinia.mytaxi.module.TaxiModule
import com.zenvinia.mytaxi.ui.contract.AddressContract
import com.zenvinia.mytaxi.util.Settings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The map picker's address line: the point under the pin is looked up through TaxiModule's AddressManager. */
@RunWith(RobolectricTestRunner::class)
class AddressInteractorTest {
    private val backend = Backend.start(0)

    @After
    fun stop() {
        stopKoin()
        backend.stop()
    }

    @Test
    fun thePinnedPointsAddressReachesThePicker() {
        val module = TaxiModule(RuntimeEnvironment.getApplication())
        val settings = Settings(module.provideSharedPreferences())
        settings.setEndpoint(backend.baseUrl())
        val manager = module.provideAddressManager(settings, module.provideDataApi(module.provideRetrofit(settings)))
        var shown: Pair<String?, Boolean>? = null
        val picker = object : AddressContract {
            override fun changeAddress(address: String?, addressFull: Boolean) {
                shown = address to addressFull
            }

            override fun isActive() = true

            override fun processError(throwable: Throwable) = throw AssertionError(throwable)
        }

        AddressInteractor(picker, manager).loadAddress(41.3111, 69.2797)
        val until = System.currentTimeMillis() + 10_000
        while (shown == null && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertEquals("Amir Temur Avenue 1", shown!!.first)
        assertTrue(shown!!.second)
    }
}
