package app.decor

import android.content.Context
import android.os.Looper
import app.map.listeners.PointMarker
import backend.Backend
import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.navigationFragments.ui.main.MainActivity
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder.CreateOrderFragment
import com.mapbox.maps.plugin.annotation.generated.PointAnnotation
import com.google.firebase.provider.FirebaseInitProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.StartRun
import uz.mytaxi.core.model.Position

/** The user-story marker on the order screen's map opens the rider's stories when tapped. */
@RunWith(RobolectricTestRunner::class)
class MapAdapterTest {
    private val backend = Backend.start(0)

    @After
    fun stop() {
        GlobalContext.stopKoin()
        backend.stop()
    }

    @Test
    fun tappingTheStoryMarkerOpensTheRidersStories() {
        val app = RuntimeEnvironment.getApplication()
        val preferences = app.getSharedPreferences(app.packageName + "_preferences", Context.MODE_PRIVATE)
        preferences.edit().putString("environment_endpoint", backend.baseUrl()).commit()
        StartRun.storeSession(preferences, backend, "998901234567")
        // What the manifest's FirebaseInitProvider does at a phone's process start (Robolectric installs no providers).
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.zenvinia.mytaxi.firebaseinitprovider")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val order = activity.supportFragmentManager.findFragmentById(R.id.fragment)!!.childFragmentManager.primaryNavigationFragment as CreateOrderFragment

        // What the user story puts on the map near the rider.
        order.addPositionMarker(Position(41.3115, 69.2797))
        val story = order.markerCluster as PointMarker
        story.annotationManager!!.clickListenerList.forEach { it.onAnnotationClick(story.marker as PointAnnotation) }

        assertEquals(R.id.storyViewFragment, activity.getNavController().currentDestination!!.id)
        assertEquals(preferences.getString("USER_ID", null), activity.getNavController().currentBackStackEntry!!.arguments!!.getString("ID"))
    }
}
