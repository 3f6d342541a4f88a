package verification

import android.os.Bundle
import androidx.navigation.NavArgs

/** The code check screen's argument: the new phone number the code was sent to. */
data class VerifyUpdatePhoneNumberArgs(val phone: String) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putString("phone", phone) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VerifyUpdatePhoneNumberArgs {
            bundle.classLoader = VerifyUpdatePhoneNumberArgs::class.java.classLoader
            val phone = requireNotNull(bundle.getString("phone")) {
                "Argument \"phone\" is missing and does not have an android:defaultValue"
            }
            return VerifyUpdatePhoneNumberArgs(phone)
        }
    }
}
