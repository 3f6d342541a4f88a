package uz.mytaxi.feature.notifications.data.repository

import client.NotificationsService
import app.dao.NotificationDao
import app.entity.NotificationEntity
import kotlinx.coroutines.flow.Flow
import app.notifications.api.TimeApi

class NotificationsRepositoryImpl(
    private val notificationsService: NotificationsService,
    private val dao: NotificationDao
) : TimeApi {

    /**
     * Deletes every stored notification rather than marking them read. The count comes from
     * dao.deleteAll.
     */
    override suspend fun readAllNotifications(): Long {
        return dao.deleteAll()
            .toInt()
            .toLong()
    }

    override val clock: Flow<List<NotificationEntity>>
        get() = dao.observeAll()

}
