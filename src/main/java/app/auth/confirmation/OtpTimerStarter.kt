/*
 * Runs on the first create event only: it starts a new resend countdown from the store's
 * timerDuration, stores the timer on the view where OtpTimerCanceler cancels it, and writes the
 * stored OTP text back into the input.
 */
package app.auth.confirmation

import app.confirmation.ConfirmationState

import com.arkivanov.essenty.lifecycle.Lifecycle
import uz.mytaxi.feature.auth.confirmation.presentation.ConfirmationViewImpl

internal class OtpTimerStarter(
    val lifecycle: Lifecycle,
    val presenter: ConfirmationViewModel,
    view: ConfirmationViewImpl,
) : Lifecycle.Callbacks {
    val view: ConfirmationViewCallbacks = view

    override fun onCreate() {
        // Unsubscribing first stops any later create from starting a second timer.
        lifecycle.unsubscribe(this)
        val impl = view as ConfirmationViewImpl
        // Restart the resend countdown and restore the entered code
        val resendTimeout = (presenter.store.state as ConfirmationState).timerDuration
        val timer = ResendCountDownTimer(resendTimeout, impl)
        impl.countDownTimer = timer
        timer.start()
        val otp = (presenter.store.state as ConfirmationState).otpText
        impl.binding.otpView.setOTP(otp)
    }

    override fun onDestroy() = Unit

    override fun onPause() = Unit

    override fun onResume() = Unit

    override fun onStart() = Unit

    override fun onStop() = Unit
}
