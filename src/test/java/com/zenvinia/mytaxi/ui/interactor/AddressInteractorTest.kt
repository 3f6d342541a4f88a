/*
 * Builds TaxiModule's providers by hand, with the Settings endpoint aimed at a local Backend. It
 * then uses the resulting AddressManager in two ways: a reverse lookup through AddressInteractor
 * into an AddressContract, and sending a favourite place whose bookmark the backend stores. Both
 * answers arrive through the main looper. So each test idles Robolectric's main looper every 20
 * ms, for up to ten seconds, until its callback has fired.
 */
package com.zenvinia.mytaxi.ui.interactor

import android.os.Looper
import backend.Backend
import com.zenvinia.mytaxi.api.AddToFavouriteResult
import com.zenvinia.mytaxi.model.Place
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
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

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
        // The endpoint is stored before the Retrofit is built from these settings.
        settings.setEndpoint(backend.baseUrl())
        val manager = module.provideAddressManager(settings, module.provideDataApi(module.provideRetrofit(settings)))
        var shown: Pair<String?, Boolean>? = null
        // The picker records what changeAddress receives, and isActive always answers true.
        val picker = object : AddressContract {
            override fun changeAddress(address: String?, addressFull: Boolean) {
                shown = address to addressFull
            }

            override fun isActive() = true

            // Throwing from processError turns a failed lookup into a test failure rather than a
            // ten-second timeout with shown still null.
            override fun processError(throwable: Throwable) = throw AssertionError(throwable)
        }

        AddressInteractor(picker, manager).loadAddress(41.3111, 69.2797)
        val until = System.currentTimeMillis() + 10_000
        // Robolectric's main looper runs posted callbacks only when it is idled. The loop idles it
        // and sleeps to give the network thread time, and stops once shown is set or the deadline
        // passes.
        while (shown == null && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertEquals("Amir Temur Avenue 1", shown!!.first)
        assertTrue(shown!!.second)
    }

    @Test
    fun aFavouriteWhoseLongDetailsAreShortOnceTrimmedIsStillSent() {
        val module = TaxiModule(RuntimeEnvironment.getApplication())
        val settings = Settings(module.provideSharedPreferences())
        settings.setEndpoint(backend.baseUrl())
        // The rider is an employee of a company, and its id becomes the user id whose bookmarks
        // are checked at the end.
        val rider = backend.state().addEmployee(backend.state().addCompany("998901234567", "Gym Co"), "998907654321")
        settings.setUserId(rider.toString())
        val manager = module.provideAddressManager(settings, module.provideDataApi(module.provideRetrofit(settings)))
        val place = Place()
        place.name = "Gym"
        place.setLatitude(41.3111)
        place.setLongitude(69.2797)
        // 54 characters as typed, 44 once the leading spaces are trimmed.
        place.details = "          Amir Temur Avenue 1, Yunusobod, Tashkent, Uz"
        var answered = false

        // Both callbacks set answered, so the wait ends on any reply, and the bookmark assertion
        // alone decides success.
        manager.sendFavouriteToServer2(place, object : Callback<AddToFavouriteResult> {
            override fun onResponse(call: Call<AddToFavouriteResult>, response: Response<AddToFavouriteResult>) {
                answered = true
            }

            override fun onFailure(call: Call<AddToFavouriteResult>, t: Throwable) {
                answered = true
            }
        })
        val until = System.currentTimeMillis() + 10_000
        while (!answered && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertTrue(answered)
        // single() also requires exactly one bookmark. The stored address is the 44-character
        // trimmed text, not the 54 characters as typed.
        assertEquals("Amir Temur Avenue 1, Yunusobod, Tashkent, Uz", backend.state().bookmarks(rider).single()["address"])
    }
}
