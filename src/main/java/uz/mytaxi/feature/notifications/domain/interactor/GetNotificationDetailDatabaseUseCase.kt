/*
 * Forwards database params to NotificationApi.fetchNotificationDetail from a suspend invoke.
 */
package uz.mytaxi.feature.notifications.domain.interactor

import app.notifications.database.NotificationDetailDatabaseParams
import app.notifications.api.NotificationApi

class GetNotificationDetailDatabaseUseCase(private val repository: NotificationApi) {
    /**
     * The repository's result is returned as is, so the return type follows
     * fetchNotificationDetail.
     */
    suspend operator fun invoke(databaseParams: NotificationDetailDatabaseParams) =
        repository.fetchNotificationDetail(databaseParams)

}
