package uz.mytaxi.feature.notifications.domain.interactor

import app.util2.PromoCode2
import app.notifications.api.NotificationApi

class CheckIsExistPromoCodeUseCase(private val repository: NotificationApi) {

    /**
     * Return type is inferred, so it follows toSerializable's signature in NotificationApi.
     */
    suspend operator fun invoke(promoCode: PromoCode2) = repository.toSerializable(promoCode)
}
