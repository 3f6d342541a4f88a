/*
 * Adapts the confirm card layout to an MVI view. Taps and OTP edits become ConfirmCardIntent
 * values passed to dispatch, and each incoming ConfirmCardState is rendered one field at a time.
 * All listeners and dialog callbacks are attached once in init, so the instance must be built on
 * an already inflated root. The success dialog is reused from the fragment manager when one is
 * already attached.
 */
package uz.mytaxi.feature.payment.confirm_card.presentation

import android.view.View

import androidx.fragment.app.FragmentManager

import com.zenvinia.mytaxi.databinding.FragmentConfirmCardBinding as OtpBinding

import com.arkivanov.mvikotlin.core.utils.diff
import com.arkivanov.mvikotlin.core.view.BaseMviView
import com.arkivanov.mvikotlin.core.view.ViewRenderer
import com.zenvinia.mytaxi.R

import confirmcard.ConfirmCardContract

import confirmcard2.ConfirmCardIntent
import confirmcard2.ConfirmCardState

import uz.mytaxi.design.otptextview.OtpTextView
import uz.mytaxi.shared.dialog.LoadingDialog
import uz.mytaxi.shared.dialog.SuccessDialog

class ConfirmCardViewImpl(
    root: View,
    supportFragmentManager: FragmentManager,
) : BaseMviView<ConfirmCardState, ConfirmCardIntent>(), ConfirmCardContract {

    val binding = OtpBinding.bind(root)

    /**
     * The lookup by tag comes first, so after recreation the already attached dialog is reused
     * instead of a second instance being created.
     */
    val successDialog = supportFragmentManager.findFragmentByTag(
        "success_dialog"
    ) as? SuccessDialog ?: SuccessDialog(supportFragmentManager)

    private val loadingDialog = LoadingDialog.getOrCreate(supportFragmentManager)

    init {
        // If the OTP view has no focusView yet, no focus is requested.
        binding.tvOtp.focusView?.requestFocus()
        binding.tvOtp.onTextChanged = { newText ->
            dispatch(ConfirmCardIntent.TextChanged(newText))
        }
        binding.tvOtp.onResend = { dispatch(ConfirmCardIntent.ResendClicked.INSTANCE) }
        binding.toolbar.setNavigationOnClickListener { dispatch(ConfirmCardIntent.BackClicked.INSTANCE) }
        // This button is visible only after the timer finishes (see isTimerFinished below).
        binding.fmSendAgain.setOnClickListener {
            dispatch(ConfirmCardIntent.SubmitClicked.INSTANCE)
        }
        // The animation and text are passed as callbacks, so they are applied only once the dialog
        // reports that its views are ready.
        successDialog.setOnLottieReady {
            it.setAnimation("success.json")
        }
        successDialog.setOnTextReady {
            it.setText(R.string.your_card_has_been_successfully_added)
        }
    }

    // Each field is applied to the views only when its value changes
    override val renderer: ViewRenderer<ConfirmCardState> = diff {
        diff(get = ConfirmCardState::phoneText) { phoneNumber ->
            binding.tvPhoneNumber.text = phoneNumber
        }

        diff(get = ConfirmCardState::timerText) { timerText ->
            binding.tvTimerTime.text = timerText
        }

        // true sets every digit view to the error state; false resets the whole input. A null
        // digitViews leaves the digits unchanged.
        diff(get = ConfirmCardState::viewState) { viewState ->
            if (viewState) {
                binding.tvOtp.digitViews?.forEach { textView ->
                    textView.setViewState(OtpTextView.DigitView.STATE_ERROR)
                }
            } else {
                binding.tvOtp.reset()
            }
        }

        diff(get = ConfirmCardState::isLoading) { isLoading ->
            if (isLoading) {
                // Because diff skips unchanged values, show runs only when isLoading switches to
                // true. Repeated loading states therefore do not show the dialog again.
                loadingDialog.show(loadingDialog.manager, "loading_dialog")
            } else {
                loadingDialog.dismiss()
            }
        }

        // The countdown row and the send again button are mutually exclusive. For example, true
        // hides llResendCodeIn and shows fmSendAgain, and false does the reverse.
        diff(get = ConfirmCardState::isTimerFinished) { isTimerFinished ->
            binding.llResendCodeIn.visibility =
                if (isTimerFinished) View.GONE
                else View.VISIBLE

            binding.fmSendAgain.visibility =
                if (isTimerFinished) View.VISIBLE
                else View.GONE
        }
    }

}
