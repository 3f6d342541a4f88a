package uz.mytaxi.feature.auth.confirmation.store

import app.confirmation.TimerState
import kotlinx.coroutines.launch
import network.RemoteRequest

internal fun ConfirmationExecutor.confirmPhoneNumber(phoneNumber: String) {
    scope.launch {
        // History is cleared before the request is sent, so it stays cleared even if the request
        // fails.
        placeRepository.clearHistory()
        phoneRepository.sendRequest(RemoteRequest(phoneNumber)).onSuccess { response ->
            if (response.success) {
                publish(TimerState.Loading)
            } else {
                // Failed is published only after the bookmarks load. If loading them fails, no
                // label is sent.
                placeRepository.getBookmarks(response.id.toString()).onSuccess { bookmarks ->
                    bookmarks?.bookmarks?.forEach {
                        placeRepository.savePlace(it.toPlace())
                    }
                    publish(TimerState.Failed)
                }
            }
        }.onFailure {
            publish(TimerState.Finished)
        }
    }
}
