/*
 * Receives OneSignal remote notifications and turns each into a local Notification. The record
 * gets a random id, the receipt time, and the body reused as preview, and is marked unread and
 * OneSignal-sourced. save then stores it through NewNotificationsManager only if no record with
 * the same OneSignal id exists. Exceptions while building the record and SQLException while saving
 * are caught here.
 */
package com.zenvinia.mytaxi.gcm

import android.annotation.SuppressLint
import android.content.Context
import androidx.annotation.Keep
import com.onesignal.OSNotification
import com.onesignal.OSNotificationReceivedEvent
import com.onesignal.OneSignal
import com.zenvinia.mytaxi.model.Notification
import com.zenvinia.mytaxi.mvvm.notification.manager.NewNotificationsManager
import java.sql.SQLException
import kotlin.random.Random
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

@Keep
class NotificationServiceExtension : OneSignal.OSRemoteNotificationReceivedHandler, KoinComponent {
    private var context: Context? = null

    private val newNotificationsManager: NewNotificationsManager by inject()

    @SuppressLint("SimpleDateFormat")
    override fun remoteNotificationReceived(
        context: Context,
        notificationReceivedEvent: OSNotificationReceivedEvent,
    ) {
        this.context = context
        val notification: OSNotification = notificationReceivedEvent.notification
        try {
            val incomingNotification = Notification().apply {
                // The local id is a random Int unrelated to the OneSignal id; duplicate detection
                // relies on osNotificationId instead.
                id = Random.nextInt()
                osNotificationId = notification.notificationId
                body = notification.body
                title = notification.title
                // The date is epoch milliseconds written as a decimal string, not a formatted
                // date.
                date = System.currentTimeMillis().toString()
                preview = notification.body
                image = notification.bigPicture
                read = 0
                oneSignal = true
            }
            save(incomingNotification)

        } catch (e: Exception) {
        }
    }

    // Stores the notification unless one with the same OneSignal id is already saved
    fun save(notification: Notification) {
        try {
            // A null OneSignal id skips saving entirely.
            notification.osNotificationId?.let {
                // The insert happens inside the lookup callback, so the record is stored only
                // after the lookup returns null.
                newNotificationsManager.getByOSId(it) { existing ->
                    if (existing == null) {
                        newNotificationsManager.save(notification)
                    }
                }
            }
        } catch (e: SQLException) {
        }
    }
}
