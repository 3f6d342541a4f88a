/*
 * On confirm, asks the presenter to delete the card by id, removes it from the dialog's cardList
 * at the stored position, then closes the bottom sheet.
 */
package com.zenvinia.mytaxi.activity.payment

import android.content.DialogInterface

internal class PaymentTypeBottomDialogOnCardLongClicked11(private val clickListener: PaymentTypeBottomDialogOnCardLongClicked1
) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        clickListener.dialog.presenter.deleteCard(clickListener.card.id)
        clickListener.dialog.cardList!!.removeAt(clickListener.position)
        clickListener.bottomSheetDialog.dismiss()
    }
}
