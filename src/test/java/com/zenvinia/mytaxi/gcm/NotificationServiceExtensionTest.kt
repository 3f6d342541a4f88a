/*
 * Tests saving push notifications through two entry points. One is NotificationServiceExtension,
 * with Koin holding a NewNotificationsManager over the in-memory DAO. The other is a manager built
 * directly over a DAO whose insert fails. Both tests read the outcome only after settle has given
 * background work and the main looper time to finish. The first pins deduplication by OneSignal id
 * and the skipping of pushes without one. The second requires the insert failure to reach the
 * logger and never a thread's uncaught-exception handler.
 */
package com.zenvinia.mytaxi.gcm

import android.database.sqlite.SQLiteConstraintException
import android.os.Looper
import api2.ClientService
import app.entity.NotificationEntity
import com.zenvinia.mytaxi.model.Notification
import com.zenvinia.mytaxi.mvvm.notification.manager.NewNotificationsManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import java.util.concurrent.CopyOnWriteArrayList
import logging.Logger2
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NotificationServiceExtensionTest {
    private val dao = MemoryNotificationDao()

    @Before
    fun startKoinWithTheManager() {
        // Retrofit needs a base URL to create the ClientService interface; these tests only check
        // what reaches the DAO.
        val api = Retrofit.Builder().baseUrl("http://127.0.0.1/").build().create(ClientService::class.java)
        startKoin { modules(module { single { NewNotificationsManager(dao, api) } }) }
    }

    @After
    fun stop() = stopKoin()

    /**
     * The body is derived from the title, for example "Ride discount body".
     */
    private fun push(osId: String?, title: String) = Notification().apply {
        osNotificationId = osId
        this.title = title
        body = "$title body"
    }

    /**
     * Fifty rounds of a 20 ms sleep followed by a main-looper drain, about one second in all. This
     * lets work that moves between background threads and the main thread finish.
     */
    private fun settle() {
        repeat(50) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun storesAPushOnceAndNotOneWithoutAOneSignalId() {
        val extension = NotificationServiceExtension()

        extension.save(push("os-1", "Ride discount"))
        settle()
        // The first save has already settled, so this repeat with the same OneSignal id finds an
        // existing row.
        extension.save(push("os-1", "Ride discount"))
        extension.save(push(null, "No id"))
        settle()

        // Exactly one row, "os-1": the repeat was dropped and the push with a null id was never
        // stored.
        assertEquals(listOf("os-1"), dao.rows.map { it.osNotificationId })
    }

    @Test
    fun aFailedInsertIsLoggedInsteadOfEscaping() {
        val escaped = CopyOnWriteArrayList<Throwable>()
        val logged = CopyOnWriteArrayList<String>()
        // The default handler and the logger trees are global, so both are saved here and restored
        // in finally, even if the save throws.
        val previousHandler = Thread.getDefaultUncaughtExceptionHandler()
        val previousTrees = Logger2.trees
        Thread.setDefaultUncaughtExceptionHandler { _, e -> escaped += e }
        Logger2.trees = arrayOf(object : Logger2.Tree() {
            override fun log(message: String, vararg args: Any?) { logged += message }
            override fun logError(t: Throwable) = Unit
        })
        // Subclasses the in-memory DAO with an insert that always throws a SQLite constraint
        // exception.
        val full = object : MemoryNotificationDao() {
            override suspend fun insert(entity: NotificationEntity?): Unit =
                throw SQLiteConstraintException("UNIQUE constraint failed")
        }
        try {
            val api = Retrofit.Builder().baseUrl("http://127.0.0.1/").build().create(ClientService::class.java)
            NewNotificationsManager(full, api).save(push("os-2", "Ride finished"))
            settle()
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previousHandler)
            Logger2.trees = previousTrees
        }

        assertEquals(emptyList<Throwable>(), escaped.toList())
        // The only line logged is "crash " followed by the exception's toString, and no error
        // escaped to the uncaught-exception handler.
        assertEquals(listOf("crash android.database.sqlite.SQLiteConstraintException: UNIQUE constraint failed"), logged.toList())
    }
}
