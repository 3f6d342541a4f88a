/*
 * Builds the app's database through the Database Koin module, inserts three notifications and
 * checks three DAO queries. getAll must order by date, newest first, getUnread must return only
 * the row whose read flag is 0, and findByOsNotificationId must find a row by its os id.
 */
package app.dao

import app.entity.NotificationEntity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.koinApplication
import uz.mytaxi.core.database.MyTaxiDatabase
import uz.mytaxi.core.database.di.Database

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NotificationDaoImplTest {

    // The database as the app's Koin module builds it.
    private val database = koinApplication {
        // koinApplication builds a standalone container without starting Koin globally, so the
        // test gets the module's database and touches no global state.
        androidContext(RuntimeEnvironment.getApplication())
        modules(Database.module)
    }.koin.get<MyTaxiDatabase>()

    @After
    fun close() = database.close()

    private fun notification(id: Int, date: String, read: Int?, osId: String) =
        NotificationEntity(id, "body $id", null, date, read, null, "title $id", null, true, osId)

    @Test
    fun notificationsListNewestFirstAndOnlyAZeroFlagCountsAsUnread() = runBlocking {
        val dao = database.notificationDao()
        // The date strings sort the same way as text and as times, so the expected order 2, 3, 1
        // holds under either kind of sort.
        dao.insert(notification(1, "2026-12-01 09:00", 0, "os-1"))
        dao.insert(notification(2, "2026-12-03 09:00", 1, "os-2"))
        // A null read flag, like 1, is expected to be left out of the unread list.
        dao.insert(notification(3, "2026-12-02 09:00", null, "os-3"))

        assertEquals(listOf(2, 3, 1), dao.getAll().map { it.id })
        assertEquals(listOf(1), dao.getUnread().map { it.id })
        assertEquals(3, dao.findByOsNotificationId("os-3")?.id)
    }
}
