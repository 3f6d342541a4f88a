/*
 * Calls the map picker view model's address lookup directly against a local backend, then polls
 * its LiveData until it leaves LOADING. The result must carry an address and a request log with
 * HTTP 200 and a URL built from the coordinates. The location repository is a reflection proxy
 * that returns null for every call, so the lookup is tested with coordinates given by hand.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.mapPicker.viewmodel

import android.app.Application
import android.os.Looper
import backend.Backend
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import com.zenvinia.mytaxi.navigationFragments.ui.mapPicker.repository.MapPickerRepositoryImpl
import com.zenvinia.mytaxi.util.Status
import domain.LocationRepository
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import service.AddressService

/** The map picker asks the server for the address under the pin and keeps the request's log with it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MapPickerViewModelTest {

    private val backend = Backend.start(0)

    @After
    fun stop() = backend.stop()

    @Test
    fun theAddressUnderThePinComesBackWithItsRequestLog() {
        val retrofit = Retrofit.Builder().baseUrl(backend.baseUrl())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(CoroutineCallAdapterFactory()).build()
        // Every method of this proxy returns null, whatever its arguments.
        val noLocation = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(LocationRepository::class.java)) { _, _, _ -> null } as LocationRepository
        val viewModel = MapPickerViewModel(MapPickerRepositoryImpl(retrofit.create(AddressService::class.java)), noLocation)

        viewModel.getAddress(41.311, 69.279)
        val deadline = System.currentTimeMillis() + 10_000
        // Stops on the first non-LOADING value or after 10 s. The !! requires the LiveData to hold
        // a value as soon as getAddress returns. Each pass runs pending main-looper tasks so a
        // posted result is delivered.
        while (viewModel.addressLiveData.value!!.status == Status.LOADING && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        val picked = viewModel.addressLiveData.value!!
        assertEquals(Status.SUCCESS, picked.status)
        // A blank address counts as a failure, not only a missing one.
        assertTrue(picked.data!!.response.data.values.address!!.isNotEmpty())
        assertEquals(200, picked.data!!.log.code)
        // Example: latitude 41.311 and longitude 69.279 appear as the lat and lon path segments of
        // the request.
        assertTrue(picked.data!!.log.url.contains("/v1/address/lat/41.311/lon/69.279"))
    }
}
