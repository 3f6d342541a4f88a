/*
 * Registers a user without a position when the number counts as a Tashkent one; any other number
 * publishes the exit label and registers nothing.
 */
package uz.mytaxi.feature.auth.enter_phone.store

import app.registration.RegisterEvent
import app.registration.ScreenState

internal suspend fun PhoneNumberExecutor.registerUserBody(
    phoneNumber: String,
    intent: RegisterEvent.RegisterUser
) {
    // both checks always run, no short-circuit
    val isTashkentPhoneNumber = phoneNumber.startsWith("+998") or
            phoneNumberRepository.isTashkentPhone(phoneNumber)

    // For example, +99890... passes on its prefix alone, while another prefix passes only if
    // isTashkentPhone says so.
    if (!isTashkentPhoneNumber) {
        publishLabel(ScreenState.ExitState.INSTANCE)
    } else {

        onRegisterResult(
            registrationRepository.register(
                phoneNumber,
                null
            ).let { it.exceptionOrNull() ?: it.getOrNull() }, intent.phoneNumber, null
        )
    }
}
