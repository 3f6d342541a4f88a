package uz.mytaxi.feature.auth.user_name.presentation

import androidx.lifecycle.ViewModel
import entername.EnterNameRouter
import selrivo.EnterNameReducer

/**
 * Keeps the enter-name store (the screen's store, named EnterNameReducer) across configuration
 * changes; the screen leaves through the navigator.
 */
class EnterNameViewModel(
    val store: EnterNameReducer,
    val navigator: EnterNameRouter,
) : ViewModel() {

    override fun onCleared() {
        store.dispose()
    }
}
