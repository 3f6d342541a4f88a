/*
 * Drives the map picker fragment inside a Robolectric activity against a local backend. The test
 * switches GPS on, starts a Koin graph whose view model reads a fixed position and fetches
 * addresses over Retrofit, and adds the fragment. It then taps the my-location icon and pumps the
 * main looper until the pick button turns on. Koin is started inside the test and stopped in the
 * @After together with the backend, so each test method owns one graph and one server.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.mapPicker.fragment

import android.app.Application
import android.content.Context
import android.location.LocationManager
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import backend.Backend
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.navigationFragments.ui.mapPicker.repository.MapPickerRepositoryImpl
import com.zenvinia.mytaxi.navigationFragments.ui.mapPicker.viewmodel.MapPickerViewModel
import domain.LocationRepository
import logger.LoggerApi
import map.overlay.MapOverlayHolder
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import service.AddressService
import uz.mytaxi.core.model.Position
import uz.mytaxi.logger.api.LoggerCollector
import uz.mytaxi.logger.manager.LogManager

/** The map picker: "my location" puts the address of the rider's position under the pin and allows picking it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MapPickerFragmentTest {

    /**
     * JUnit builds a new instance for each test method, so each test gets its own backend, which
     * stop() shuts down.
     */
    private val backend = Backend.start(0)

    @After
    fun stop() {
        // The global Koin context must be stopped, or the next startKoin in this JVM fails because
        // a graph is already running.
        stopKoin()
        backend.stop()
    }

    @Test
    fun myLocationShowsTheAddressThereAndEnablesPicking() {
        val context = RuntimeEnvironment.getApplication()
        // Turns the GPS provider on in Robolectric's shadowed LocationManager before the fragment
        // exists, so the fragment sees it enabled from the start.
        shadowOf(context.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
            .setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // Retrofit points at the local backend; Gson maps the bodies, and the coroutine adapter
        // serves service methods that return Deferred.
        val retrofit = Retrofit.Builder().baseUrl(backend.baseUrl())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(CoroutineCallAdapterFactory()).build()
        // Always answers successfully with 41.311, 69.279, so the address lookup runs for that
        // point without any device location.
        val here = object : LocationRepository {
            override suspend fun getLastLocation() = Result.success(Position(41.311, 69.279))
        }
        startKoin {
            modules(module {
                // The fragment's view model, log manager and overlay holder come from this graph;
                // the last two are singles, one instance for the whole graph.
                viewModel { MapPickerViewModel(MapPickerRepositoryImpl(retrofit.create(AddressService::class.java)), here) }
                single { LogManager(context, retrofit.create(LoggerApi::class.java), LoggerCollector(context)) }
                single { MapOverlayHolder() }
            })
        }
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme goes on before setup() runs onCreate, because AppCompat views need an
        // AppCompat theme when they are inflated.
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        val fragment = MapPickerFragment()
        // commitNow runs the transaction at once, so the fragment's view exists on the next line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val root = fragment.requireView()
        val pick = root.findViewById<Button>(R.id.setPickupButton)
        // Before any location is known, picking is off.
        assertFalse(pick.isEnabled)

        root.findViewById<android.view.View>(R.id.myLocationIcon).performClick()
        // Up to 200 rounds of 25 ms, about 5 s. Each round sleeps so the network call can progress
        // off the main thread, then runs the work posted to the main looper. Once the button is
        // enabled, the remaining rounds do nothing.
        repeat(200) {
            if (!pick.isEnabled) { Thread.sleep(25); ShadowLooper.idleMainLooper() }
        }

        assertTrue(pick.isEnabled)
        // The address for the fixed position must reach the text under the pin, not just enable
        // the button.
        assertTrue(root.findViewById<TextView>(R.id.addressText).text.isNotBlank())
    }
}
