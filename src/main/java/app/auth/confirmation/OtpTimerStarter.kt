package app.auth.confirmation

import app.confirmation.ConfirmationState
import com.arkivanov.essenty.lifecycle.EssentyLifecycleInterop
import com.arkivanov.essenty.lifecycle.a_2
import uz.mytaxi.feature.auth.confirmation.presentation.ConfirmationViewImpl

class OtpTimerStarter(
    val lifecycle: EssentyLifecycleInterop,
    val presenter: ConfirmationViewModel,
    view: ConfirmationViewImpl,
) : a_2.a_3 {
    val view: ConfirmationViewCallbacks = view

    override fun a() {
        lifecycle.a(this)
        val impl = view as ConfirmationViewImpl
        // Restart the resend countdown and restore the entered code
        val resendTimeout = (presenter.store.state as ConfirmationState).resendTimeout
        val timer = ResendCountDownTimer(resendTimeout, impl)
        impl.countDownTimer = timer
        timer.start()
        val otp = (presenter.store.state as ConfirmationState).otp
        impl.binding.otpView.setOTP(otp)
    }

    override fun onDestroy() = Unit

    override fun onPause() = Unit

    override fun onResume() = Unit

    override fun onStart() = Unit

    override fun onStop() = Unit
}
