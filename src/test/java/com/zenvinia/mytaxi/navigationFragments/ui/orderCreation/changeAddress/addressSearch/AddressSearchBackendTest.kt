/*
 * Runs the address search view model against a local backend over Retrofit. It checks that the
 * text "bazaar" near 41.31, 69.27 finds exactly one place. The view model gets a real repository
 * backed by settings in shared preferences, an address manager over a DAO proxy, and a log manager
 * whose API is also a proxy; both proxies answer an empty list to every call. An observer attached
 * forever records the first value while the main looper is pumped.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.changeAddress.addressSearch

import android.app.Application
import android.os.Looper
import app.dao.AddressDao
import backend.Backend
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import com.zenvinia.mytaxi.mvvm.address.manager.NewAddressManager
import com.zenvinia.mytaxi.navigationFragments.data.ResultData
import com.zenvinia.mytaxi.navigationFragments.data.models.GetAddressesResponse
import com.zenvinia.mytaxi.navigationFragments.data.remote.ApiService
import com.zenvinia.mytaxi.navigationFragments.data.repository.AddressRepositoryImpl
import com.zenvinia.mytaxi.util.Settings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import uz.mytaxi.logger.api.LoggerCollector
import uz.mytaxi.logger.manager.LogManager
import java.lang.reflect.Proxy

/** The address search screen's search: typed text goes to the server, the places found come back to the list. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AddressSearchBackendTest {

    private val backend = Backend.start(0)

    @After
    fun stop() = backend.stop()

    /**
     * Every method of the proxy returns an empty list, whatever its name or arguments. It is used
     * only where the test needs an instance of the type, not its answers.
     */
    private inline fun <reified T> fake(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> emptyList<Any>() } as T

    @Test
    fun typedTextShowsThePlacesTheServerFinds() {
        val context = RuntimeEnvironment.getApplication()
        val api = Retrofit.Builder().baseUrl(backend.baseUrl())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(CoroutineCallAdapterFactory()).build().create(ApiService::class.java)
        // Settings read from a "settings" preferences file in the Robolectric application.
        val settings = Settings(context.getSharedPreferences("settings", 0))
        val logs = LogManager(context, fake(), LoggerCollector(context))
        val viewModel = AddressSearchViewModel(AddressRepositoryImpl(api, settings), NewAddressManager(fake<AddressDao>()), logs)
        var shown: ResultData<GetAddressesResponse>? = null
        // observeForever needs no lifecycle owner, so values arrive without any activity. The
        // observer is never removed.
        viewModel.liveDataAddresses.observeForever { shown = it }

        // Arguments: latitude, longitude, a third argument passed as null, the search text and the
        // language code.
        viewModel.getAddresses(41.31, 69.27, null, "bazaar", "en")
        val deadline = System.currentTimeMillis() + 10_000
        // Stops at the first delivered value or after 10 s. A first value of any other kind fails
        // the cast below.
        while (shown == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        val found = (shown as ResultData.Success).data.data!!.candidates!!
        // single() also requires exactly one candidate.
        assertEquals("Chorsu Bazaar", found.single().formattedAddress)
    }
}
