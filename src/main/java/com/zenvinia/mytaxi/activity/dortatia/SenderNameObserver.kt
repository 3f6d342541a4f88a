/*
 * Copies a non-null contact's name and phone into the dialog's sender views, then re-checks
 * whether the create button may be enabled.
 */
package com.zenvinia.mytaxi.activity.dortatia

import app.entity.SavedContactEntity

class SenderNameObserver(private val dialog: DoorToDoorDeliveryBottomSheetDialog) : (SavedContactEntity) -> Unit {
    override fun invoke(it: SavedContactEntity) {
        dialog.binding.senderNameView.text = it.senderName
        dialog.binding.senderPhoneView.text = it.senderPhoneNumber
        dialog.updateButtonState()
    }
}
