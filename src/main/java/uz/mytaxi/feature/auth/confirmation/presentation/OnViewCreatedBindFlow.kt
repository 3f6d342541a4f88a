/*
 * Sends every event the view emits into the confirmation store as an intent, the opposite
 * direction to the state and label bindings.
 */
package uz.mytaxi.feature.auth.confirmation.presentation

import com.arkivanov.mvikotlin.extensions.coroutines.BindingsBuilder
import com.arkivanov.mvikotlin.extensions.coroutines.events
import app.auth.confirmation.ConfirmationViewCallbacks
import app.auth.confirmation.ConfirmationViewModel

class OnViewCreatedBindFlow(
    private val view: ConfirmationViewCallbacks,
    private val viewModel: ConfirmationViewModel,
) : (BindingsBuilder) -> Unit {
    override fun invoke(bind: BindingsBuilder) = with(bind) {
        view.events bindTo viewModel.store
    }
}
