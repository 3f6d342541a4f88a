/*
 * Connects the confirmation store to the screen. States go straight to the view, and each timer
 * label becomes a navigation call or a change to the OTP field. Labels are handled on the concrete
 * view implementation, whose binding and countdown timer they change.
 */
package uz.mytaxi.feature.auth.confirmation.presentation

import com.arkivanov.mvikotlin.extensions.coroutines.BindingsBuilder
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import com.arkivanov.mvikotlin.extensions.coroutines.states
import app.auth.confirmation.ConfirmationViewCallbacks
import app.auth.confirmation.ConfirmationViewModel
import app.auth.confirmation.ResendCountDownTimer
import app.confirmation.TimerState
import uz.mytaxi.design.otptextview.OtpTextView

class OnViewCreatedBindEvents(
    private val view: ConfirmationViewCallbacks,
    private val viewModel: ConfirmationViewModel,
) : (BindingsBuilder) -> Unit {
    override fun invoke(bind: BindingsBuilder) = with(bind) {
        viewModel.store.states bindTo view

        // Each label is handled once, as it arrives, so a label emitted while these bindings are
        // inactive does not reach this handler.
        viewModel.store.labels bindTo { label ->
            val impl = view as ConfirmationViewImpl
            when (label) {
                is TimerState.Idle -> {
                    viewModel.navigator.onBack()
                }
                is TimerState.Running -> {
                    // A new countdown for the label's duration is stored on the view and started,
                    // then the entered code is emptied.
                    impl.countDownTimer = ResendCountDownTimer(label.duration, impl)
                    impl.countDownTimer?.start()
                    impl.binding.otpView.setOTP("")
                }
                is TimerState.Failed -> impl.handleLabel(viewModel)
                is TimerState.Finished -> {
                    // Finished (a refused code) removes the entered digits and shows every cell in
                    // the error state.
                    impl.binding.otpView.clear()
                    impl.binding.otpView.cells?.forEach {
                        it.setViewState(OtpTextView.DigitView.STATE_ERROR)
                    }
                }
                is TimerState.Loading -> viewModel.navigator.onConfirm()
            }
        }
    }
}
