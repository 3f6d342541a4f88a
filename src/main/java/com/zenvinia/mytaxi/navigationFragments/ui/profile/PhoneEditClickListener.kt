/*
 * Opens a dialog with the phone-edit title and message, whose OK button is handled by
 * DialogButtonClickListener with the code 3 and the owning ProfileFragment.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.profile

import alerts.DialogButtonClickListener
import android.app.AlertDialog
import android.view.View
import android.widget.ImageView
import com.zenvinia.mytaxi.R

class PhoneEditClickListener(
    val view: ImageView,
    val fragment: ProfileFragment
) : View.OnClickListener {

    override fun onClick(v: View) {
        AlertDialog.Builder(fragment.requireContext())
            .setPositiveButton(R.string.ok, DialogButtonClickListener(3, fragment))
            .setTitle(R.string.phone_edit_title)
            .setMessage(R.string.phone_edit_message)
            .show()
    }
}
