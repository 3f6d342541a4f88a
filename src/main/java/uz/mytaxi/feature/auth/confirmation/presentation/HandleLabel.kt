/*
 * Shows every OTP cell in the success state, then after a pause turns loading on and asks the
 * navigator to resend.
 */
package uz.mytaxi.feature.auth.confirmation.presentation

import androidx.lifecycle.viewModelScope
import app.auth.confirmation.ConfirmationViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import uz.mytaxi.design.otptextview.OtpTextView

internal fun ConfirmationViewImpl.handleLabel(viewModel: ConfirmationViewModel) {
    viewModel.viewModelScope.launch {
        binding.otpView.cells?.forEach {
            it.setViewState(OtpTextView.DigitView.STATE_SUCCESS)
        }
        // Half a second keeps the success state visible before navigation starts.
        delay(500L)
        viewModel.apply {
            isLoading.value = true
            navigator.onResend()
        }
    }
}
