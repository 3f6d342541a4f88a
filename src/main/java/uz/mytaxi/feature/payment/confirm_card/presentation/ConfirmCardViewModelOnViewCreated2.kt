/*
 * Wires the store's outputs back to the screen. Each new state is bound to the view. One-off
 * labels are matched to UI actions: finishing with success, going back, starting a resend
 * countdown, resetting the OTP field or showing a dialog. Labels matching no branch do nothing.
 */
package uz.mytaxi.feature.payment.confirm_card.presentation

import com.arkivanov.mvikotlin.extensions.coroutines.BindingsBuilder as BindingScope
import confirmcard.CardCountdownTimer
import confirmcard.ConfirmCardContract
import confirmcard.ConfirmCardViewModel
import confirmcard2.ConfirmCardEffect
import uz.mytaxi.design.otptextview.OtpTextView
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import com.arkivanov.mvikotlin.extensions.coroutines.states

internal class ConfirmCardViewModelOnViewCreated2(
    impl: ConfirmCardViewImpl,
    private val viewModel: ConfirmCardViewModel
) : Function1<BindingScope, Unit> {

    private val view = impl as ConfirmCardContract

    override fun invoke(bindingScope: BindingScope) {
        with(bindingScope) {
            viewModel.store.states bindTo view
            viewModel.store.labels bindTo { effect ->
                val impl = view as ConfirmCardViewImpl
                when {
                    // The optional completion callback is skipped when null. Success is then shown
                    // on the digits before moving to the next screen.
                    effect == ConfirmCardEffect.Idle.INSTANCE -> {
                        viewModel.onCompleted?.invoke(true)
                        // If digitViews is null, no digit changes state.
                        impl.binding.otpView.digitViews?.forEach { it.setViewState(OtpTextView.DigitView.STATE_SUCCESS) }
                        viewModel.navigation.next()
                    }
                    effect == ConfirmCardEffect.Finished.INSTANCE -> {
                        viewModel.navigation.back()
                    }
                    effect is ConfirmCardEffect.Confirmed -> {
                        // A new timer is created and started for every Confirmed label, using that
                        // confirmation's duration.
                        CardCountdownTimer(effect.confirmation.timerDuration, impl).start()
                        impl.binding.otpView.setOTP("") // clear otp view
                    }
                    effect == ConfirmCardEffect.Resent.INSTANCE -> {
                        impl.binding.otpView.reset()
                    }
                    effect == ConfirmCardEffect.Closed.INSTANCE -> {
                        val successDialog = impl.successDialog
                        // The dialog is shown through its own manager under the tag
                        // success_dialog.
                        successDialog.show(successDialog.manager, "success_dialog")
                    }
                }
            }
        }
    }
}
