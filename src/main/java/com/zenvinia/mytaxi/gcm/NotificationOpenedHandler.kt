/*
 * When a OneSignal notification is opened, looks up the locally stored Notification by its
 * OneSignal id and passes it to onNotificationListener. Nothing happens if the result is null, no
 * stored match exists, or no listener is set.
 */
package com.zenvinia.mytaxi.gcm

import com.onesignal.OSNotificationOpenedResult
import com.onesignal.OneSignal
import com.zenvinia.mytaxi.model.Notification
import com.zenvinia.mytaxi.mvvm.notification.manager.NewNotificationsManager

class NotificationOpenedHandler(
    private val notificationsManager: NewNotificationsManager
) : OneSignal.OSNotificationOpenedHandler {
    var onNotificationListener: ((notification: Notification) -> Unit)? = null

    override fun notificationOpened(result: OSNotificationOpenedResult?) {
        result?.let {
            val osId: String = it.notification.notificationId
            // The listener is read when the lookup callback runs, not when the notification is
            // opened.
            notificationsManager.getByOSId(osId) { notification ->
                if (notification != null) {
                    onNotificationListener?.invoke(notification)
                }
            }
        }
    }
}
