/*
 * The private constructor leaves the companion factory as the only way in; it wraps the number in
 * a data class that NavController reads for action id and arguments.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.editPhoneNumber

import android.os.Bundle
import androidx.navigation.NavDirections
import com.zenvinia.mytaxi.R

/** The phone number change screen's way to the code check, carrying the new number. */
class EditPhoneNumberFragmentDirections private constructor() {

    private data class ActionToVerifyUpdatePhoneNumber(val phone: String) : NavDirections {
        override fun getActionId(): Int =
            R.id.action_changePhoneNumberFragment_to_fragmentVerifyUpdatePhoneNumber

        /**
         * The verification screen must read the key "phone"; renaming it here leaves that argument
         * missing.
         */
        override fun getArguments(): Bundle = Bundle().apply { putString("phone", phone) }
    }

    companion object {
        fun actionToVerifyUpdatePhoneNumber(phone: String): NavDirections =
            ActionToVerifyUpdatePhoneNumber(phone)
    }
}
