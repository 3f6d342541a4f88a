package uz.mytaxi.feature.auth.confirmation.presentation

import com.arkivanov.mvikotlin.extensions.coroutines.BindingsBuilder
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import com.arkivanov.mvikotlin.extensions.coroutines.states
import app.auth.confirmation.ConfirmationViewCallbacks
import app.auth.confirmation.ConfirmationViewModel
import app.auth.confirmation.ResendCountDownTimer
import app.confirmation.TimerState

class OnViewCreatedBindEvents(
    private val view: ConfirmationViewCallbacks,
    private val viewModel: ConfirmationViewModel,
) : BindingsBuilder.() -> Unit {
    override fun invoke(bind: BindingsBuilder) = with(bind) {
        viewModel.store.states bindTo view

        viewModel.store.labels bindTo { label ->
            val impl = view as ConfirmationViewImpl
            when (label) {
                is TimerState.Idle -> {
                    viewModel.navigator.back()
                }
                is TimerState.Running -> {
                    // Each Running label assigns and starts a new timer, then empties the entered
                    // code.
                    impl.eventListener = ResendCountDownTimer(label.duration, impl)
                    impl.eventListener?.start()
                    impl.binding.binder.setOTP("")
                }
                is TimerState.Failed -> impl.handleLabel(viewModel)
                TimerState.Finished -> {
                    // Finished removes the entered digits and gives every cell the same reset
                    // state.
                    impl.binding.binder.clear()
                    impl.binding.binder.cells?.forEach {
                        it.setViewState(-1)
                    }
                }
                TimerState.Loading -> viewModel.navigator.openRegistration()
            }
        }
    }
}
