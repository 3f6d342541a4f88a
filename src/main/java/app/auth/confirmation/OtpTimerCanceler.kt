/*
 * Stops the OTP resend countdown once the observed lifecycle is destroyed, so it no longer ticks
 * into the torn-down view; the other lifecycle events do nothing.
 */
package app.auth.confirmation

import android.os.CountDownTimer
import com.arkivanov.essenty.lifecycle.Lifecycle
import uz.mytaxi.feature.auth.confirmation.presentation.ConfirmationViewImpl

internal class OtpTimerCanceler(view: ConfirmationViewImpl, val presenter: ConfirmationViewModel) : Lifecycle.Callbacks {
    val view: ConfirmationViewCallbacks = view

    override fun onCreate() = Unit

    override fun onDestroy() {
        // A null timer, when none was started, is skipped.
        val timer: CountDownTimer? = (view as ConfirmationViewImpl).countDownTimer
        timer?.cancel()
    }
    override fun onPause() = Unit

    override fun onResume() = Unit

    override fun onStart() = Unit

    override fun onStop() = Unit
}
