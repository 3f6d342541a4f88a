/*
 * Loads the count of notifications since the last stored check time, falling back to a start
 * twelve months back. It hands the load and the given callback to NotificationManager.
 */
package com.zenvinia.mytaxi.navigationFragments.data.repository

import android.content.Context
import com.gartavan.net.LoaderCallback
import com.gartavan.util.Preferences
import com.zenvinia.mytaxi.manager.NotificationManager
import com.zenvinia.mytaxi.util.DateTime
import com.zenvinia.mytaxi.util.Settings
import java.util.Calendar

class NotificationsRepositoryImpl(
    var context: Context,
    var settings: Settings,
    var notificationManager: NotificationManager
) : NotificationsRepository {

    override fun getNotificationsCount(cb: LoaderCallback<Int>) {
        var date: String? = getLastNotificationsCheckDate()
        if (date == null) {
            // Never checked before: count notifications from one year ago
            val cal = Calendar.getInstance()
            cal.add(Calendar.YEAR, -1)
            // For example, a call made now counts from the same moment twelve months earlier.
            date = DateTime.getTimeWithT(cal.time)
        }
        // Without a client id the method returns before loading, so the callback is never invoked
        // and the caller gets no count.
        if (settings.clientId == null) {
            return
        }
        notificationManager.loadNotificationsCount(date, cb)
    }

    private fun getLastNotificationsCheckDate(): String? {
        val prefs = Preferences(context)
        // A missing LAST_NOTIFICATION_CHECK entry yields null, which triggers the fallback start
        // above.
        return prefs.getString("LAST_NOTIFICATION_CHECK")
    }
}
