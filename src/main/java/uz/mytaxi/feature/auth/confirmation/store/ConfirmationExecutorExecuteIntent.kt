/*
 * Sends the state's current position to the registration repository, then publishes Running on
 * success, or Finished on a failed result or a thrown exception.
 */
package uz.mytaxi.feature.auth.confirmation.store

import app.confirmation.ConfirmationState
import app.confirmation.TimerState

internal suspend fun ConfirmationExecutor.executeIntent(
    state: ConfirmationState
) {
    run {
        try {
            registrationRepository.sendPosition(state.currentPosition).onSuccess {
                publishLabel(TimerState.Running())
            }.onFailure {
                publishLabel(TimerState.Finished.INSTANCE)
            }
        } catch (e: Exception) {
            publishLabel(TimerState.Finished.INSTANCE)
        }
    }
}
