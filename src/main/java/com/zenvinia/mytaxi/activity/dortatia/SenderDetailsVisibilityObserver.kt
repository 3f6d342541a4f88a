/*
 * Switches the dialog between a selected contact and the select-contact prompt. A non-null contact
 * fills and shows the name and phone views and hides the prompt; null hides them and shows the
 * prompt.
 */
package com.zenvinia.mytaxi.activity.dortatia

import android.view.View
import app.entity.SavedContactEntity

class SenderDetailsVisibilityObserver(private val dialog: DoorToDoorDeliveryBottomSheetDialog) : (SavedContactEntity?) -> Unit {
    override fun invoke(it: SavedContactEntity?) {
        it?.let {
            dialog.binding.selectedNameView.text = it.senderName
            dialog.binding.selectedPhoneView.text = it.senderPhoneNumber
            dialog.binding.selectedNameView.visibility = View.VISIBLE
            dialog.binding.selectedPhoneView.visibility = View.VISIBLE
            dialog.binding.selectContactView.visibility = View.GONE
        } ?: run {
            dialog.binding.selectedNameView.visibility = View.GONE
            dialog.binding.selectedPhoneView.visibility = View.GONE
            dialog.binding.selectContactView.visibility = View.VISIBLE
        }
        // Runs in both cases, because the create button depends on whether a contact is set.
        dialog.updateButtonState()
    }
}
