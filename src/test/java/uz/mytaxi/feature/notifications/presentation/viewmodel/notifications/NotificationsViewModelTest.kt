package uz.mytaxi.feature.notifications.presentation.viewmodel.notifications

import app.dao.NotificationDao
import app.entity.NotificationEntity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import notifications.NotificationEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import androidx.room.Room
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import uz.mytaxi.core.database.MyTaxiDatabase
import uz.mytaxi.feature.notifications.di.notificationModule

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NotificationsViewModelTest {

    // The list screen's view model as the notification module builds it, over the app's Room database.
    private val koin = koinApplication {
        androidContext(RuntimeEnvironment.getApplication())
        modules(
            // A database of the test's own: the Database module's instance is shared with other tests.
            module { single { Room.inMemoryDatabaseBuilder(androidContext(), MyTaxiDatabase::class.java).build() } },
            notificationModule,
            module { single(named("retrofit")) { Retrofit.Builder().baseUrl("http://127.0.0.1/").build() } }
        )
    }.koin

    // The module's singles outlive this Koin application (Koin keeps them on the module), so the
    // database stays open for the other tests and each test reads only its own rows.

    @Test
    fun storedNotificationsReachTheListState() = runBlocking {
        val dao = koin.get<NotificationDao>()
        dao.insert(NotificationEntity(1, "body 1", null, "1765000000000", 1, "preview 1", "title 1", null, true, "os-1"))
        dao.insert(NotificationEntity(2, "body 2", null, "1765100000000", 0, "preview 2", "title 2", null, true, "os-2"))
        val viewModel = koin.get<NotificationsViewModel>()

        viewModel.handleIntent(NotificationEvent.Load.INSTANCE)
        val loaded = withTimeout(10_000) { viewModel.stateLiveData.first { it.success != null } }
        val mine = loaded.success.filter { it.id == 1 || it.id == 2 }.sortedBy { it.id }
        assertEquals(listOf("title 1", "title 2"), mine.map { it.title })
        assertEquals(listOf(true, false), mine.map { it.isRead })
        // One notification is unread, so the read-all button is offered.
        assertFalse(loaded.readAllButton)
    }

    @Test
    fun readAllMarksEveryStoredNotificationReadAndOffersNoReadAllButton() = runBlocking {
        val dao = koin.get<NotificationDao>()
        dao.insert(NotificationEntity(41, "body 41", null, "1765200000000", 0, "preview 41", "title 41", null, true, "os-41"))
        val viewModel = koin.get<NotificationsViewModel>()
        viewModel.handleIntent(NotificationEvent.Load.INSTANCE)
        withTimeout(10_000) { viewModel.stateLiveData.first { state -> state.success?.any { it.id == 41 } == true } }

        viewModel.handleIntent(NotificationEvent.Refresh.INSTANCE)
        val read = withTimeout(10_000) { viewModel.stateLiveData.first { it.readAllButton } }
        assertTrue(read.success.all { it.isRead == true })
    }
}
