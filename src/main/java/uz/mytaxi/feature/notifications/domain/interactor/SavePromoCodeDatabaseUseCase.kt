/*
 * Passes a RequestSession to NotificationApi.fetchNotificationState from a suspend invoke.
 */
package uz.mytaxi.feature.notifications.domain.interactor

import app.util2.RequestSession
import app.notifications.api.NotificationApi

class SavePromoCodeDatabaseUseCase(private val repository: NotificationApi) {
    suspend operator fun invoke(session: RequestSession) {
        // The call's result is dropped, so invoke returns Unit.
        repository.fetchNotificationState(session)
    }

}
