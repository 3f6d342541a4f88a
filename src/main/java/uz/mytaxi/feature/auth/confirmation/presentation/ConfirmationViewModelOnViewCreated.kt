package uz.mytaxi.feature.auth.confirmation.presentation

import app.auth.confirmation.ConfirmationViewModel
import app.auth.confirmation.OtpTimerCanceler
import app.auth.confirmation.OtpTimerStarter
import com.arkivanov.essenty.lifecycle.Lifecycle
import com.arkivanov.mvikotlin.core.binder.BinderLifecycleMode
import com.arkivanov.mvikotlin.extensions.coroutines.bind

/**
 * Joins a new code-entry view to the store: its events go in while started, states and labels come
 * back for the view's life, and the resend countdown is restarted on creation and cancelled on
 * destruction.
 */
internal fun ConfirmationViewModel.onViewCreated(view: ConfirmationViewImpl, lifecycle: Lifecycle) {
    bind(lifecycle, BinderLifecycleMode.START_STOP, builder = OnViewCreatedBindFlow(view, this))
    bind(lifecycle, BinderLifecycleMode.CREATE_DESTROY, builder = OnViewCreatedBindEvents(view, this))
    lifecycle.subscribe(OtpTimerStarter(lifecycle, this, view))
    lifecycle.subscribe(OtpTimerCanceler(view, this))
}
