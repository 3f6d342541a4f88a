/*
 * Runs OrderStatusMapFragment in a plain FragmentActivity on a small Koin graph: a
 * MapOverlayHolder, a LogManager and a MapPickerViewModel. The view model's repository calls the
 * local backend's address service, and its location source always reports one fixed position. One
 * test taps my-location and waits for the view model's address result to reach SUCCESS, then
 * checks the address text and the pickup button. The other hosts a real Mapbox MapView, feeds it
 * touch events and reads which frame range the centre pin's Lottie animation plays.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderStatus.fragment

import android.app.Application
import android.content.Context
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import backend.Backend
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieCompositionFactory
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.navigationFragments.ui.mapPicker.repository.MapPickerRepositoryImpl
import com.zenvinia.mytaxi.navigationFragments.ui.mapPicker.viewmodel.MapPickerViewModel
import com.mapbox.maps.MapView
import com.zenvinia.mytaxi.util.Status
import domain.LocationRepository
import logger.LoggerApi
import map.overlay.MapOverlayHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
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
import uz.mytaxi.map.mapbox.MapboxMapImpl
import java.util.concurrent.TimeUnit

/** The order's map picker: my-location finds the rider, and the address there unlocks the pickup button; a drag lifts and drops the pin. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OrderStatusMapFragmentTest {

    /**
     * JUnit makes a new instance per test, so each test gets its own backend, stopped after the
     * test together with Koin.
     */
    private val backend = Backend.start(0)

    @After
    fun tearDown() {
        // startApp starts Koin globally, so Koin must be stopped before the next test can start it
        // again.
        stopKoin()
        backend.stop()
    }

    /**
     * The holder is passed in so that a test can still set its map controller after Koin holds it.
     */
    private fun startApp(holder: MapOverlayHolder) {
        val app = RuntimeEnvironment.getApplication()
        val retrofit = Retrofit.Builder().baseUrl(backend.baseUrl())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(CoroutineCallAdapterFactory()).build()
        // getLastLocation always succeeds with the same coordinates, so my-location always asks
        // the backend about that one point.
        val rider = object : LocationRepository {
            override suspend fun getLastLocation() = Result.success(Position(41.311, 69.279))
        }
        startKoin {
            androidContext(app)
            modules(module {
                single { holder }
                single { LogManager(app, retrofit.create(LoggerApi::class.java), LoggerCollector(app)) }
                // Koin's viewModel factory builds the view model for the fragment, with the
                // address repository running on the backend's Retrofit.
                viewModel { MapPickerViewModel(MapPickerRepositoryImpl(retrofit.create(AddressService::class.java)), rider) }
            })
        }
    }

    @Test
    fun myLocationShowsTheAddressThereAndEnablesPickup() {
        startApp(MapOverlayHolder())
        val app = RuntimeEnvironment.getApplication()
        // GPS is reported as enabled through the LocationManager shadow before the screen starts.
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
            .setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = OrderStatusMapFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val root = fragment.requireView()
        val pickup = root.findViewById<Button>(R.id.setPickupButton)
        // Pickup starts disabled while no address is known.
        assertFalse(pickup.isEnabled)

        root.findViewById<android.view.View>(R.id.myLocationIcon).performClick()
        val deadline = System.currentTimeMillis() + 10_000
        // The loop polls until the address result succeeds or ten seconds pass; after a timeout,
        // the !! reads below fail.
        while (fragment.viewModel.addressLiveData.value?.status != Status.SUCCESS && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // A final idle delivers the observer update that writes the text and enables the button.
        shadowOf(Looper.getMainLooper()).idle()

        val values = fragment.viewModel.addressLiveData.value!!.data!!.response.data.values
        // The shown address is the response's street and address, joined by one space.
        assertEquals(values.street + " " + values.address, root.findViewById<TextView>(R.id.addressText).text.toString())
        assertTrue(pickup.isEnabled)
    }

    @Test
    fun draggingTheMapLoopsThePinAndLettingGoDropsIt() {
        val holder = MapOverlayHolder()
        startApp(holder)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val map = MapView(activity)
        activity.setContentView(map)
        // The controller is set on the shared holder before the fragment is added, so the screen
        // finds a map when it starts.
        holder.controller = MapboxMapImpl(map)
        val fragment = OrderStatusMapFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Three seconds of looper time let the map's and the screen's setup callbacks run.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        // The app ships no pin animation: 136 empty frames at 30 fps stand for it.
        val pin = fragment.requireView().findViewById<LottieAnimationView>(R.id.centerPin)
        // The composition has frames 0 to 135, which covers every range asserted below.
        pin.setComposition(LottieCompositionFactory.fromJsonStringSync("""{"v":"5.5.7","fr":30,"ip":0,"op":136,"w":10,"h":10,"layers":[]}""", null).value!!)

        // All events share one down time t. The moves are 16 ms apart and each lies 10 px lower,
        // so the finger travels from y 100 to y 200.
        val t = SystemClock.uptimeMillis()
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100f, 100f, 0))
        for (i in 1..10) map.dispatchTouchEvent(MotionEvent.obtain(t, t + 16L * i, MotionEvent.ACTION_MOVE, 100f, 100f + 10 * i, 0))
        // Two seconds let the lift play out and hand the pin over to its loop.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        // The lift (frames 0-28) ended into the loop (29-108).
        assertEquals(29f, pin.minFrame, 0f)
        // maxFrame is checked within one frame.
        assertEquals(108f, pin.maxFrame, 1f)

        // Let go: the pin drops (110-135).
        map.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100f, 200f, 0))
        // No idle comes before these checks, so the drop must start on the up event itself.
        assertTrue(pin.isAnimating)
        assertEquals(135f, pin.maxFrame, 1f)
    }
}
