package app.auth.confirmation

import android.os.CountDownTimer
import com.arkivanov.essenty.lifecycle.a_2
import uz.mytaxi.feature.auth.confirmation.presentation.ConfirmationViewImpl

class OtpTimerCanceler(view: ConfirmationViewImpl, val presenter: ConfirmationViewModel) : a_2.a_3 {
    val view: ConfirmationViewCallbacks = view

    override fun a() = Unit

    override fun onDestroy() {
        val timer: CountDownTimer? = (view as ConfirmationViewImpl).countDownTimer
        timer?.cancel()
    }
    override fun onPause() = Unit

    override fun onResume() = Unit

    override fun onStart() = Unit

    override fun onStop() = Unit
}
