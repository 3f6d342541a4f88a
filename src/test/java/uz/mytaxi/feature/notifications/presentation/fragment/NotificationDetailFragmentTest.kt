/*
 * Checks that the notification detail screen shows a stored notification's title and makes the
 * hashtag and link in its text tappable. Koin gets an in-memory Room database, the notification
 * module, and a Retrofit with a local base URL under the "retrofit" qualifier. The test inserts a
 * notification through the DAO, opens the fragment with that id, and waits for the title.
 */
package uz.mytaxi.feature.notifications.presentation.fragment

import android.app.Application
import android.os.Looper
import android.text.Spanned
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.room.Room
import app.dao.NotificationDao
import app.entity.NotificationEntity
import app.ui.common.ClickableTextHelper
import com.zenvinia.mytaxi.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import uz.mytaxi.core.database.MyTaxiDatabase
import uz.mytaxi.feature.notifications.di.notificationModule
import uz.mytaxi.shared.di.Shared

/** A push notification's detail screen: its text with the link and the hashtag made tappable. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotificationDetailFragmentTest {

    /**
     * Koin starts in the property initializer, so each test instance builds its own graph.
     * tearDown's stopKoin lets the next one start.
     */
    private val koin = startKoin {
        androidContext(RuntimeEnvironment.getApplication())
        modules(
            Shared.sharedModule,
            module { single { Room.inMemoryDatabaseBuilder(androidContext(), MyTaxiDatabase::class.java).build() } },
            notificationModule,
            module { single(named("retrofit")) { Retrofit.Builder().baseUrl("http://127.0.0.1/").build() } }
        )
    }.koin

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun aPushNotificationShowsItsTextWithTheLinkAndTagAsSpans() {
        // runBlocking makes the insert finish before the fragment is created and queries it.
        runBlocking {
            koin.get<NotificationDao>().insert(
                NotificationEntity(51, "Rides #sale at https://mytaxi.example/sale", null, "1765000000000", 0, "Rides", "Sale", null, true, "os-51")
            )
        }
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val activity = controller.setup().get()
        // Id 51 matches the inserted entity, whose title field holds "Sale".
        val fragment = NotificationDetailFragment().apply { arguments = bundleOf("notification_id" to 51) }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        val title = activity.findViewById<TextView>(R.id.tvNotificationTitle)
        val deadline = System.currentTimeMillis() + 10_000
        // Polls for up to 10 000 ms in 50 ms steps, idling the main looper so the loaded
        // notification is bound.
        while (title.text.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals("Sale", title.text.toString())
        val content = activity.findViewById<TextView>(R.id.tvNotificationContent).text as Spanned
        val tags = content.getSpans(0, content.length, ClickableTextHelper.LinkSpan::class.java).map { it.tag }
        // Sorting makes the check independent of where each span sits in the text: "tag" marks the
        // hashtag and "url" marks the link.
        assertEquals(listOf("tag", "url"), tags.sorted())
    }
}
