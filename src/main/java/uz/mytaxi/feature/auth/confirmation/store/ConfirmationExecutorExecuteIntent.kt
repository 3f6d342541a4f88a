package uz.mytaxi.feature.auth.confirmation.store

import app.confirmation.ConfirmationState
import app.confirmation.TimerState
import kotlinx.coroutines.launch

internal fun ConfirmationExecutor.executeIntent(
    state: ConfirmationState
) {
    scope.launch {
        // A failed result and a thrown exception both end in Finished, so the view gets a label
        // either way.
        try {
            registrationRepository.sendPosition(state.currentPosition).onSuccess {
                publish(TimerState.Running())
            }.onFailure {
                publish(TimerState.Finished)
            }
        } catch (e: Exception) {
            publish(TimerState.Finished)
        }
    }
}
