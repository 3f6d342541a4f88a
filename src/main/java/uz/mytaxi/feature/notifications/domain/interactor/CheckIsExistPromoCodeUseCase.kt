/*
 * Wraps one NotificationApi call in a suspend invoke operator, so callers write useCase(snapshot).
 */
package uz.mytaxi.feature.notifications.domain.interactor

import app.util2.RequestSnapshot
import app.notifications.api.NotificationApi

class CheckIsExistPromoCodeUseCase(private val repository: NotificationApi) {

    /**
     * The result type is inferred from toSerializable and returned unchanged.
     */
    suspend operator fun invoke(promoCode: RequestSnapshot) = repository.toSerializable(promoCode)
}
