/*
 * Starts the app as a user would. It stores the backend URL and a signed-up session in the default
 * shared preferences, launches the start activity by class name, and calls
 * StartRun.answerLocationSettings on it. It then builds whatever activity the launcher started and
 * finds the CreateOrderFragment anywhere in its fragment tree. One test moves the map camera and
 * waits for nearby pickup points to become markers; the other only inflates a dialog binding and
 * checks its root type.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.ui.binding.PaymeWarningDialogBinding
import backend.Backend
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import start.StartRun
import uz.mytaxi.core.model.Position

/** The order screen as the app opens it (launcher, then the main screen) against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class CreateOrderFragmentTest {
    private val backend = Backend.start(0)

    @After
    fun stop() {
        // Stops any graph left by the app's start-up, so the next test can start its own.
        GlobalContext.stopKoin()
        backend.stop()
    }

    @Test
    fun theServersPickupPointsNearTheMapCentreBecomeMarkersOnTheMap() {
        val fragment = openOrderScreen()

        // The rider drags the map close to Amir Temur Square: once it settles the screen asks for
        // the pickup points around.
        fragment.mapOverlayHolder.controller!!.moveCamera(Position(41.3111, 69.2797), 16f)
        // Waits up to 5 s for the first marker, running main-looper work between sleeps.
        val deadline = System.currentTimeMillis() + 5000
        while (fragment.smartPointMarkers.isEmpty() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }

        // Each marker becomes (point latitude, point longitude, marker latitude). The expected
        // triple requires the point at the camera centre to have come back, with its marker at the
        // same latitude.
        val marked = fragment.smartPointMarkers.map { (point, marker) -> Triple(point.lat, point.lng, marker.position.lat) }
        // On failure the message lists every marker found.
        assertTrue(marked.toString(), marked.contains(Triple(41.3111, 69.2797, 41.3111)))
    }

    @Test
    fun theInfoDialogsBindingGivesTheLinearLayoutItInflatedAsItsRoot() {
        val app = RuntimeEnvironment.getApplication()
        // As the order button's notice (Payme or Upay down) inflates it for its dialog.
        val binding = PaymeWarningDialogBinding.inflate(LayoutInflater.from(app), FrameLayout(app))

        // Typed as View, so the check below tests the runtime class of the root.
        val root: View = binding.root
        assertTrue(root is LinearLayout)
    }

    private fun openOrderScreen(): CreateOrderFragment {
        val app = RuntimeEnvironment.getApplication()
        // packageName plus "_preferences" is the file that default shared preferences use.
        // commit() writes synchronously, so the values are there before the launcher starts.
        val preferences = app.getSharedPreferences(app.packageName + "_preferences", Context.MODE_PRIVATE)
        preferences.edit().putString("environment_endpoint", backend.baseUrl()).commit()
        StartRun.storeSession(preferences, backend, "998901230011")
        val launcher = Robolectric.buildActivity(
            Class.forName("com.zenvinia.mytaxi.activity.StartActivity").asSubclass(Activity::class.java)).setup().get()
        StartRun.answerLocationSettings(launcher)
        // Advances the main looper by 3 s and runs the tasks due in that time, so delayed start-up
        // steps happen.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        // The intent the launcher started. If it started none, this is null and the next statement
        // fails.
        val next = shadowOf(launcher).nextStartedActivity
        val main = Robolectric.buildActivity(
            Class.forName(next.component!!.className).asSubclass(FragmentActivity::class.java), next).setup().get()
        ShadowLooper.idleMainLooper()
        // Depth-first: each fragment is checked first, then its child fragments, and the first
        // match wins.
        fun find(fragments: List<Fragment>): CreateOrderFragment? =
            fragments.firstNotNullOfOrNull { it as? CreateOrderFragment ?: find(it.childFragmentManager.fragments) }
        return find(main.supportFragmentManager.fragments)!!
    }
}
