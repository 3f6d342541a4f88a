/*
 * Drives a card-confirmation screen from an essenty lifecycle. On create it starts a new countdown
 * timer with the store's timer duration and refills the OTP field with the stored text. On destroy
 * it cancels the timer and drops it.
 */
package confirmcard

import com.arkivanov.essenty.lifecycle.Lifecycle
import uz.mytaxi.design.otptextview.OtpTextView
import uz.mytaxi.feature.payment.confirm_card.presentation.ConfirmCardViewImpl

class ConfirmCardLifecycleObserver(
    lifecycle: Lifecycle,
    val viewModel: ConfirmCardViewModel,
    view: ConfirmCardViewImpl
) : Lifecycle.Callbacks {

    val lifecycle: Lifecycle = lifecycle

    val view: ConfirmCardContract = view

    private var countdownTimer: CardCountdownTimer? = null

    override fun onCreate() {
        with(view as ConfirmCardViewImpl) {
            // Cancelling first keeps a repeated create from leaving an older timer running
            // alongside the new one.
            countdownTimer?.cancel()
            countdownTimer = CardCountdownTimer(
                viewModel.store.state.timerDuration,
                this
            ).also { it.start() }
            (binding.otpTextView as OtpTextView).setOTP(viewModel.store.state.otpText)
        }
    }

    override fun onDestroy() {
        countdownTimer?.cancel()
        countdownTimer = null
    }

    override fun onPause() {}

    override fun onResume() {}

    override fun onStart() {}

    override fun onStop() {}
}
