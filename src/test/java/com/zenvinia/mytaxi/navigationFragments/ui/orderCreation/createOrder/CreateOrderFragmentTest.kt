package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import backend.Backend
import com.zenvinia.mytaxi.model.SmartDestination
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.changeAddress.mapPick.Point
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import start.StartRun
import uz.mytaxi.core.model.Position

/** The order screen as the app opens it (launcher, then the main screen) against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class CreateOrderFragmentTest {
    private val backend = Backend.start(0)

    @After
    fun stop() {
        GlobalContext.stopKoin()
        backend.stop()
    }

    @Test
    fun theServersPickupPointsNearTheMapCentreBecomeMarkersOnTheMap() {
        val fragment = openOrderScreen()

        // The rider drags the map close to Amir Temur Square: once it settles the screen asks for
        // the pickup points around.
        fragment.analytics.controller!!.moveCamera(Position(41.3111, 69.2797), 16f)
        val deadline = System.currentTimeMillis() + 5000
        while (fragment.smartPointMarkers.isEmpty() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }

        val marked = fragment.smartPointMarkers.map { (point, marker) -> Triple(point.lat, point.lng, marker.position.lat) }
        assertTrue(marked.toString(), marked.contains(Triple(41.3111, 69.2797, 41.3111)))
    }

    @Test
    fun theServersPricesForTheRouteReachTheTariffList() {
        val fragment = openOrderScreen()
        fragment.analytics.controller!!.moveCamera(Position(41.3111, 69.2797), 16f)
        val tariffsBy = System.currentTimeMillis() + 5000
        while (fragment.createOrderViewModel.tariffsLiveData.value == null && System.currentTimeMillis() < tariffsBy) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }

        // The rider picks the pickup and one stop (as the address search does).
        fragment.orderSharedViewModel.selectPoint(Point("Amir Temur Square", Position(41.3111, 69.2797)))
        fragment.orderSharedViewModel.getDropoffPoints().value = arrayListOf(Point("Chorsu Bazaar", Position(41.3264, 69.2353)))
        val deadline = System.currentTimeMillis() + 5000
        while (fragment.tariffAdapter.predictions.isNullOrEmpty() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }

        val quoted = fragment.predictionTariffs!!.value!!.map { it.tariffId to it.cost }
        assertEquals(3, quoted.size)
        assertEquals(quoted, fragment.tariffAdapter.predictions!!.map { it.tariffId to it.cost })
    }

    @Test
    fun aTappedSuggestionOnTheMapBecomesTheOnlyStop() {
        val fragment = openOrderScreen()
        fragment.analytics.controller!!.moveCamera(Position(41.3111, 69.2797), 16f)
        ShadowLooper.idleMainLooper()

        // The phone is online (Robolectric's network has no capabilities until given some).
        val connectivity = fragment.requireContext().getSystemService(ConnectivityManager::class.java)
        val online = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) }
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)

        fragment.smartDestinationAdapter.onItemClick!!(SmartDestination("Chorsu Bazaar", 41.3264, 69.2353))
        ShadowLooper.idleMainLooper()

        val stops = fragment.orderSharedViewModel.getDropoffPoints().value!!
        assertEquals(listOf("Chorsu Bazaar" to Position(41.3264, 69.2353)), stops.map { it.address to it.position })
        assertEquals(View.GONE, fragment.binding.pinHolder.visibility)
    }

    @Test
    fun theServersSuggestionsForTheMapCentreFillBothSuggestionLists() {
        val fragment = openOrderScreen()

        fragment.analytics.controller!!.moveCamera(Position(41.3111, 69.2797), 16f)
        val deadline = System.currentTimeMillis() + 5000
        while (fragment.smartDestinationAdapter.destinations == null && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }

        // A new rider has no bookmarks, so the server suggests its first three places.
        assertEquals(3, fragment.binding.smartDestinationRecycler.adapter!!.itemCount)
        assertEquals(3, fragment.sheetCreateOrder.smartDestinationRecyclerInner.adapter!!.itemCount)
    }

    private fun openOrderScreen(): CreateOrderFragment {
        val app = RuntimeEnvironment.getApplication()
        val preferences = app.getSharedPreferences(app.packageName + "_preferences", Context.MODE_PRIVATE)
        preferences.edit().putString("environment_endpoint", backend.baseUrl()).commit()
        StartRun.storeSession(preferences, backend, "998901230011")
        val launcher = Robolectric.buildActivity(
            Class.forName("com.zenvinia.mytaxi.activity.StartActivity").asSubclass(Activity::class.java)).setup().get()
        StartRun.answerLocationSettings(launcher)
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        val next = shadowOf(launcher).nextStartedActivity
        val main = Robolectric.buildActivity(
            Class.forName(next.component!!.className).asSubclass(FragmentActivity::class.java), next).setup().get()
        ShadowLooper.idleMainLooper()
        fun find(fragments: List<Fragment>): CreateOrderFragment? =
            fragments.firstNotNullOfOrNull { it as? CreateOrderFragment ?: find(it.childFragmentManager.fragments) }
        return find(main.supportFragmentManager.fragments)!!
    }
}
