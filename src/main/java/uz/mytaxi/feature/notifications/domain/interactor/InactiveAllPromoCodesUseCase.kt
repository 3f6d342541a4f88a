/*
 * Calls NotificationApi.loadNotifications with no arguments from a suspend invoke.
 */
package uz.mytaxi.feature.notifications.domain.interactor

import app.notifications.api.NotificationApi

class InactiveAllPromoCodesUseCase(private val repository: NotificationApi) {
    suspend operator fun invoke() {
        // Any value returned is discarded, so invoke returns Unit.
        repository.loadNotifications()
    }
}
