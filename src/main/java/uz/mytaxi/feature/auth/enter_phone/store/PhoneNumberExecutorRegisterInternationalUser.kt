/*
 * Registers the number with its position and passes onRegisterResult the failure's exception or,
 * when there is none, the success value.
 */
package uz.mytaxi.feature.auth.enter_phone.store

import uz.mytaxi.core.model.Position

internal suspend fun PhoneNumberExecutor.registerInternationalUserBody(
    phoneNumber: String,
    position: Position
) {
    onRegisterResult(
        registrationRepository.register(
            phoneNumber,
            position
        ).let { it.exceptionOrNull() ?: it.getOrNull() }, phoneNumber, position
    )
}
