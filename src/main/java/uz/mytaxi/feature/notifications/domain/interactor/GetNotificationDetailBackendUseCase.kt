/*
 * Forwards detail params to NotificationApi.fetchNotificationPayload through a suspend invoke,
 * adding no logic of its own.
 */
package uz.mytaxi.feature.notifications.domain.interactor

import app.notifications.query.NotificationDetailParams
import app.notifications.api.NotificationApi

class GetNotificationDetailBackendUseCase(private val repository: NotificationApi) {
    suspend operator fun invoke(params: NotificationDetailParams) = repository.fetchNotificationPayload(params)
}
