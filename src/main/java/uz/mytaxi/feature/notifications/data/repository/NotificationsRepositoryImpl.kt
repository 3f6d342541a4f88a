/*
 * Exposes the local notification table through TimeApi. Clearing the table returns the DAO's
 * deleteAll result, converted to Int and then to Long, and observing it yields a Flow of every
 * stored row.
 */
package uz.mytaxi.feature.notifications.data.repository

import app.client.NotificationsService
import app.dao.NotificationDao
import app.entity.NotificationEntity
import kotlinx.coroutines.flow.Flow
import app.notifications.api.TimeApi

class NotificationsRepositoryImpl(
    private val notificationsService: NotificationsService,
    private val dao: NotificationDao
) : TimeApi {

    override suspend fun readAllNotifications(): Long {
        return dao.deleteAll()
            .toInt()
            .toLong()
    }

    override fun getClock(): Flow<List<NotificationEntity>> =
        dao.observeAll()

}
