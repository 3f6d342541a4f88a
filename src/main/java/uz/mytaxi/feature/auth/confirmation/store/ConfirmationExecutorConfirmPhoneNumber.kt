/*
 * Clears the favourite address history, then sends the phone number and turns the result into a
 * timer label. It publishes Loading on success, Failed after restoring bookmarks otherwise, and
 * Finished when the request itself fails.
 */
package uz.mytaxi.feature.auth.confirmation.store

import app.confirmation.TimerState
import remote.RemoteRequest

internal suspend fun ConfirmationExecutor.confirmPhoneNumber(phoneNumber: String) {
    run {
        // The history is cleared before the request, so it stays cleared even when the request
        // fails.
        favouriteAddressesRepository.clearHistory()
        confirmationRepository.sendRequest(RemoteRequest(phoneNumber)).onSuccess { response ->
            if (response.success) {
                publishLabel(TimerState.Loading.INSTANCE)
            } else {
                // Failed is published after the bookmarks load. If loading them fails, Failed is
                // still sent without saving any bookmarks.
                favouriteAddressesRepository.getBookmarks(response.id.toString()).onSuccess { bookmarks ->
                    bookmarks?.bookmarks?.forEach {
                        // Each returned bookmark is converted to a place and saved, and a null
                        // list saves nothing.
                        favouriteAddressesRepository.savePlace(it.toPlace())
                    }
                    publishLabel(TimerState.Failed.INSTANCE)
                }.onFailure {
                    publishLabel(TimerState.Failed.INSTANCE)
                }
            }
        }.onFailure {
            publishLabel(TimerState.Finished.INSTANCE)
        }
    }
}
