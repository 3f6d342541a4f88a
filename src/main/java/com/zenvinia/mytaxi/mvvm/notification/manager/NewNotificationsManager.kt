/*
 * Stores and looks up notifications through the DAO, off the calling thread. save inserts only
 * titles not yet stored, clearOneSignalNotifications dismisses each stored notification in
 * OneSignal by id, and getByOSId hands a lookup result to a callback; failures are logged or
 * dropped, never returned.
 */
package com.zenvinia.mytaxi.mvvm.notification.manager

import api2.ClientService
import app.dao.NotificationDao
import com.onesignal.OneSignal
import com.zenvinia.mytaxi.model.Notification
import com.zenvinia.mytaxi.navigationFragments.toNotification
import com.zenvinia.mytaxi.navigationFragments.toNotificationDto
import com.zenvinia.mytaxi.util.launchCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger2

class NewNotificationsManager(
    private val dao: NotificationDao,
    val dataApi: ClientService,
) {

    /**
     * Duplicates are judged by title alone, so a notification whose title is already stored is
     * dropped even if its other fields differ.
     */
    fun save(notification: Notification) {
        val title = notification.title
        CoroutineScope(Dispatchers.IO).launch {
            val isExistOnLocal: Boolean = dao.existsByTitle(title)
            withContext(Dispatchers.Main) {
                if (!isExistOnLocal) {
                    CoroutineScope(Dispatchers.IO).launch {
                        try {
                            dao.insert(notification.toNotificationDto())
                        } catch (e: Exception) {
                            Logger2.forest.setTag("crashNotification")
                            Logger2.forest.log("crash $e")
                        }
                    }
                }
            }
        }
    }

    fun clearOneSignalNotifications() {
        launchCoroutine {
            try {
                // A null result from getAll makes the cast throw, and the catch below turns that
                // into doing nothing.
                val notifications = dao.getAll()?.map { it.toNotification() } as ArrayList<Notification>
                notifications.forEach { notification ->
                    OneSignal.removeNotification(notification.id)
                }
            } catch (e: Exception) {
                // a missing list or a failed query is ignored
            }
        }
    }

    fun getByOSId(osId: String, callback: (Notification?) -> Unit) {
        launchCoroutine {
            try {
                val notification = dao.findByOsNotificationId(osId)?.toNotification()
                // The callback gets null when no row matches the id, and it is not called at all
                // if the query throws.
                callback(notification)
            } catch (e: Exception) {
                // a failed lookup is ignored
            }
        }
    }
}
