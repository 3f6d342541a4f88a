package uz.mytaxi.feature.payment.confirm_card.presentation

import com.zenvinia.mytaxi.databinding.FragmentConfirmCardBinding
import confirmcard2.ConfirmCardState
import uz.mytaxi.design.otptextview.OtpTextView

/** The code field, under the name the screen's effect handler reads it by. */
internal val FragmentConfirmCardBinding.otpView: OtpTextView
    get() = tvOtp

/** The code boxes' state: true marks the entered code wrong. */
internal val ConfirmCardState.viewState: Boolean
    get() = isError
