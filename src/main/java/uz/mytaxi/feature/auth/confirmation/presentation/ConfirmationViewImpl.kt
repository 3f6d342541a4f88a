/*
 * Wraps the confirmation layout as an MVI view. Input on the code field, the toolbar, the resend
 * button and the content area becomes OtpEvent dispatches, and each ConfirmationState is rendered
 * back onto the labels and resend controls. The fragment creates one instance per view in
 * onViewCreated, so the listeners set in init belong to that view.
 */
package uz.mytaxi.feature.auth.confirmation.presentation

import android.os.CountDownTimer
import android.view.View
import androidx.core.view.isVisible
import com.arkivanov.mvikotlin.core.utils.diff
import com.arkivanov.mvikotlin.core.view.BaseMviView
import com.arkivanov.mvikotlin.core.view.ViewRenderer
import ui.otp.OtpBinding
import app.callbacks.ClickDispatcher
import app.confirmation.ConfirmationState
import app.confirmation.OtpEvent
import app.auth.confirmation.ConfirmationViewCallbacks
import viewmodel.ConfirmationViewListener

internal class ConfirmationViewImpl(view: View) :
    BaseMviView<ConfirmationState, OtpEvent>(),
    ConfirmationViewCallbacks {

    var listener: ConfirmationViewListener? = null

    internal val binding = OtpBinding.bind(view)

    /** The running resend countdown; cancelled when the view's lifecycle is destroyed. */
    var countDownTimer: CountDownTimer? = null

    init {
        binding.otpView.apply {
            // Every text change is dispatched, not just a full code.
            onTextChanged = { dispatch(OtpEvent.OtpTextChanged(it)) }
            onOtpComplete = { dispatch(OtpEvent.Back.INSTANCE) }
        }

        binding.toolbar.setNavigationOnClickListener(ClickDispatcher(7, this))
        binding.fmSendAgain.setOnClickListener {
            dispatch(OtpEvent.Resend.INSTANCE)
        }
        binding.content.setOnClickListener {
            dispatch(OtpEvent.Close.INSTANCE)
        }
    }

    // Each value is only applied to its view when it differs from the previously rendered one
    override val renderer: ViewRenderer<ConfirmationState> =
        diff {
            diff(get = ConfirmationState::phoneNumber, set = { binding.label.text = it })
            diff(get = ConfirmationState::timerText, set = { binding.timerText.text = it })
            // A finished timer hides the countdown row and shows the send-again button, and a
            // running one does the reverse. Exactly one of the two is visible at a time.
            diff(get = ConfirmationState::isTimerFinished, set = { isVisible ->
                binding.llResendCodeIn.isVisible = !isVisible
                binding.fmSendAgain.isVisible = isVisible
            })
        }
}
