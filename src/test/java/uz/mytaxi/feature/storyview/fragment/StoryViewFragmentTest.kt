/*
 * Opens the story screen for a rider who has placed one order on a local backend, then checks how
 * the stories are laid out and shared. openStories signs up a rider, posts one order, starts Koin
 * with the shared and core network modules, and points the AppPreferences endpoint at the backend.
 * It then attaches StoryViewFragment, with the client id as its ID argument, to an AppCompat
 * activity whose content view carries a NavController. Finally it pumps the main looper until the
 * pager has items.
 */
package uz.mytaxi.feature.storyview.fragment

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.viewpager2.widget.ViewPager2
import backend.Backend
import backend.Sessions
import com.zenvinia.mytaxi.R
import java.net.HttpURLConnection
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.android.ext.koin.androidContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import preferences.AppPreferences
import uz.mytaxi.core.network.di.CoreNetwork
import uz.mytaxi.shared.di.Shared
import uz.mytaxi.feature.storyview.view.progress.StoriesProgressView

/** A rider with a ride behind them opens their stories: one page and one progress segment a story, the pager on the running one. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StoryViewFragmentTest {

    private val backend = Backend.start(0)

    @After
    fun stop() {
        stopKoin()
        backend.stop()
    }

    /**
     * A plain HttpURLConnection POST. Reading inputStream throws on an error status, so a rejected
     * order fails the test at this point.
     */
    private fun post(path: String, body: String): String {
        val connection = URL(backend.baseUrl() + path).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write(body.toByteArray()) }
        return connection.inputStream.reader().use { it.readText() }
    }

    /** Opens the story screen of a rider with one ride and waits for the stories. */
    private fun openStories(): StoryViewFragment {
        val clientId = Sessions.signUp(backend, "+998907770066")[0]
        post("v2/clients/$clientId/orders/", """{"tariff_id":1,"route_points":{"a":{"lat":41.31,"lon":69.27,"address":"Amir Temur 1"},"b":{"lat":41.33,"lon":69.29,"address":"Chilonzor 5"}}}""")
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(Shared.sharedModule, CoreNetwork.coreNetworkModule)
        }.koin.get<AppPreferences>().environmentEndpoint = backend.baseUrl()

        // The theme is set before setup() drives the activity's lifecycle, so the fragment's
        // layout inflates under AppTheme.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()
        // The NavController is attached to the same content view the fragment is added to, so a
        // Navigation lookup from the fragment's views finds it.
        Navigation.setViewNavController(activity.findViewById(android.R.id.content), NavController(activity))
        val fragment = StoryViewFragment()
        fragment.arguments = bundleOf("ID" to clientId)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        val pager = fragment.requireView().findViewById<ViewPager2>(R.id.storyViewPager)
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if ((pager.adapter?.itemCount ?: 0) > 0) return@repeat
            Thread.sleep(10)
        }
        return fragment
    }

    @Test
    fun theRidersStoriesAreShownOneSegmentEach() {
        val root = openStories().requireView()
        val pager = root.findViewById<ViewPager2>(R.id.storyViewPager)

        val progress = root.findViewById<StoriesProgressView>(R.id.progressView)
        // Three pages and three segments: the pager and the progress view must hold one entry per
        // story.
        assertEquals(3, pager.adapter!!.itemCount)
        assertEquals(3, progress.segments.size)
        // The pager follows the running segment.
        assertEquals(progress.currentIndex, pager.currentItem)
        // Once the stories are shown, tempView is hidden.
        assertEquals(View.GONE, root.findViewById<View>(R.id.tempView).visibility)
    }

    @Test
    fun sharingAStoryHandsItsPictureToInstagram() {
        // The storage permissions are granted up front, so permission checks during sharing pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE
        )
        val fragment = openStories()
        fragment.requireView().findViewById<View>(R.id.containerInsta).performClick()

        // Robolectric records started activities instead of launching them, so the share intent is
        // read from the shadow activity.
        val share = shadowOf(fragment.requireActivity()).nextStartedActivity
        assertEquals("com.instagram.share.ADD_TO_STORY", share.action)
        assertEquals("com.instagram.android", share.`package`)
        val picture = share.data!!
        // The picture is passed as a URI under the app's own provider authority.
        assertEquals("com.zenvinia.mytaxi.provider", picture.authority)
    }
}
