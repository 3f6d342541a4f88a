package domain

import com.zenvinia.mytaxi.api.NotificationListResult
import com.zenvinia.mytaxi.model.Notification
import com.zenvinia.mytaxi.util.Resource
import response.ActionResponse

/** The rider's notifications: loaded from the backend, kept in the local database. */
interface NotificationRepository {
    suspend fun loadNotifications(lang: String, id: String): Resource<Pair<NotificationListResult?, ActionResponse>>

    suspend fun saveNotificationDatabase(list: List<Notification>)

    suspend fun getUnreadNotificationsDatabase(): Resource<List<Notification>?>
}
