/*
 * Passes a NotificationQuery to NotificationApi.sendNotificationQuery through a suspend invoke and
 * returns its result unchanged.
 */
package uz.mytaxi.feature.notifications.domain.interactor

import app.notifications.query.NotificationQuery
import app.notifications.api.NotificationApi

class GetPromoCodeFromBackendUseCase(private val repository: NotificationApi){
    suspend operator fun invoke(query: NotificationQuery) = repository.sendNotificationQuery(query)
}
