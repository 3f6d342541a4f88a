/*
 * Runs the notifications list fragment under Robolectric with the real notification Koin module,
 * backed by an in-memory Room database. Each test first inserts a NotificationEntity through the
 * DAO that Koin hands out. It then hosts the fragment in a bare AppCompatActivity and drives the
 * main looper until the RecyclerView adapter reports items. The Koin context is global, so it is
 * started in the field initializer of every test instance and stopped again in tearDown.
 */
package uz.mytaxi.feature.notifications.presentation.fragment

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import app.dao.NotificationDao
import app.entity.NotificationEntity
import com.zenvinia.mytaxi.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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

/** The notifications screen as the app's modules build it: stored notifications become rows. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotificationsFragmentTest {

    /**
     * startKoin registers a global context and throws if one is already running. JUnit builds a
     * fresh instance for each test, so this initializer runs once per test and depends on the
     * stopKoin in tearDown. The Retrofit under the qualifier "retrofit" only has a loopback base
     * URL, which Retrofit.Builder.build requires, and no converter.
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
        // Without this, the next test instance's startKoin call would fail because a global Koin
        // context already exists.
        stopKoin()
    }

    /** Opens the list screen and waits until its first rows are shown. */
    private fun showNotifications(): AppCompatActivity {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // AppCompatActivity rejects a non-AppCompat theme, and the theme has to be set before
        // setup() runs onCreate.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val activity = controller.setup().get()
        // commitNow attaches the fragment and creates its view synchronously, so the view lookup
        // on the next line can find the list.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, NotificationsFragment()).commitNow()
        val list = activity.findViewById<RecyclerView>(R.id.rvNotifications)
        val deadline = System.currentTimeMillis() + 10_000
        // The rows arrive later, from work posted to the main looper, so the loop polls every 50
        // ms for up to 10 seconds. The activity is returned either way, and the callers'
        // assertions report an empty list.
        while ((list.adapter?.itemCount ?: 0) == 0 && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            // Running the main looper's queued messages lets results posted from background work
            // reach the adapter between sleeps.
            shadowOf(Looper.getMainLooper()).idle()
        }
        return activity
    }

    @Test
    fun storedNotificationsShowAsRowsUnderADayHeader() {
        runBlocking {
            // Id 31 keeps this row apart from other tests' rows. The date is given as a string
            // here, unlike the null date in the next test.
            koin.get<NotificationDao>().insert(
                NotificationEntity(31, "body", null, "1765000000000", 0, "preview", "Rides are cheaper", null, true, "os-31")
            )
        }
        val activity = showNotifications()
        val list = activity.findViewById<RecyclerView>(R.id.rvNotifications)
        // Rows of other tests' notifications may share the module's database; ours is among them.
        val rows = list.adapter!!.itemCount
        // The test name expects a day header above the notification row, so at least two adapter
        // items are required.
        assertTrue("rows: $rows", rows >= 2)
        // With rows present, the empty-state container has to stay hidden.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.containerEmptyNotifications).visibility)
    }

    @Test
    fun aNotificationWithoutADateStillShowsAsARow() {
        runBlocking {
            koin.get<NotificationDao>().insert(
                NotificationEntity(32, "body", null, null, 0, "preview", "No date", null, true, "os-32")
            )
        }
        val activity = showNotifications()
        val list = activity.findViewById<RecyclerView>(R.id.rvNotifications)
        // A null date must not drop the entry. The same threshold of two items as the dated case
        // is used.
        assertTrue("rows: ${list.adapter?.itemCount}", (list.adapter?.itemCount ?: 0) >= 2)
    }
}
