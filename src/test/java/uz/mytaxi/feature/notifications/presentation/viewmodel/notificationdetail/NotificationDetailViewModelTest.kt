/*
 * Checks that the notification detail view model loads a stored notification by id and then marks
 * it read in the database. Koin is built as a standalone application, so no global context is
 * started or stopped. The test inserts a row, sends LoadFromDatabase, waits on the state stream
 * for a detail, and then polls the DAO until the read flag changes.
 */
package uz.mytaxi.feature.notifications.presentation.viewmodel.notificationdetail

import androidx.room.Room
import app.dao.NotificationDao
import app.entity.NotificationEntity
import feature.notifications.NotificationIntent
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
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
class NotificationDetailViewModelTest {

    /**
     * koinApplication keeps this container local to the test instance and does not register it
     * globally, so no stopKoin teardown is needed.
     */
    private val koin = koinApplication {
        androidContext(RuntimeEnvironment.getApplication())
        modules(
            module { single { Room.inMemoryDatabaseBuilder(androidContext(), MyTaxiDatabase::class.java).build() } },
            notificationModule,
            module { single(named("retrofit")) { Retrofit.Builder().baseUrl("http://127.0.0.1/").build() } }
        )
    }.koin

    // The module's singles outlive this Koin application (Koin keeps them on the module), so the
    // database stays open for the other tests and each test reads only its own rows.

    @Test
    fun aStoredPushNotificationOpensFromTheDatabaseAndIsMarkedRead() = runBlocking {
        val dao = koin.get<NotificationDao>()
        dao.insert(NotificationEntity(7, "Hello #sale", null, "1765000000000", 0, "Hello", "Sale", null, true, "os-7"))
        val viewModel = koin.get<NotificationDetailViewModel>()

        viewModel.handleIntent(NotificationIntent.LoadFromDatabase(7))
        // The state stream is collected until the first state carrying a notificationDetail
        // appears. withTimeout fails the test after 10 seconds instead of hanging.
        val state = withTimeout(10_000) { viewModel.stateLiveData.first { it.notificationDetail != null } }
        assertEquals("Hello #sale", state.notificationDetail.body)
        // Marking the row read happens after loading and is not awaited by the state. The DAO is
        // polled every 20 ms until read becomes 1 for id 7, or the 10-second timeout throws.
        withTimeout(10_000) { while (dao.findById(7)?.read != 1) delay(20) }
    }
}
