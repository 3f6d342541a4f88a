package com.zenvinia.mytaxi.gcm

import android.os.Looper
import api2.ClientService
import com.zenvinia.mytaxi.model.Notification
import com.zenvinia.mytaxi.mvvm.notification.manager.NewNotificationsManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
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
        val api = Retrofit.Builder().baseUrl("http://127.0.0.1/").build().create(ClientService::class.java)
        startKoin { modules(module { single { NewNotificationsManager(dao, api) } }) }
    }

    @After
    fun stop() = stopKoin()

    private fun push(osId: String?, title: String) = Notification().apply {
        osNotificationId = osId
        this.title = title
        body = "$title body"
    }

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
        extension.save(push("os-1", "Ride discount"))
        extension.save(push(null, "No id"))
        settle()

        assertEquals(listOf("os-1"), dao.rows.map { it.osNotificationId })
    }
}
