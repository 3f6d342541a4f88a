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

    override fun onCreate() {
        with(view as ConfirmCardViewImpl) {
            // Each onCreate starts a new countdown from the state's timerDuration and refills the
            // OTP field from state.otpText, so a recreated view shows the stored values.
            CardCountdownTimer(
                viewModel.store.state.timerDuration,
                this
            ).start()
            (binding.otpTextView as OtpTextView).setOTP(viewModel.store.state.otpText)
        }
    }

    override fun onDestroy() {}

    override fun onPause() {}

    override fun onResume() {}

    override fun onStart() {}

    override fun onStop() {}
}
