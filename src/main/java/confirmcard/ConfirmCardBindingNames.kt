package confirmcard

import com.zenvinia.mytaxi.databinding.FragmentConfirmCardBinding
import uz.mytaxi.design.otptextview.OtpTextView

/** The code field, under the name the lifecycle observer reads it by. */
internal val FragmentConfirmCardBinding.otpTextView: OtpTextView
    get() = tvOtp
