/*
 * On click, asks the user to confirm deleting a saved card; the Yes button hands this listener,
 * with its card, list position and bottom sheet, to the listener that performs the deletion.
 */
package com.zenvinia.mytaxi.activity.payment

import android.app.AlertDialog
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.model.UserCard

internal class PaymentTypeBottomDialogOnCardLongClicked1(
    val dialog: PaymentTypeBottomDialog,
    val card: UserCard,
    val position: Int,
    val bottomSheetDialog: BottomSheetDialog
) : View.OnClickListener {
    override fun onClick(view: View) {
        val builder = AlertDialog.Builder(dialog.activity)
        builder.setMessage(R.string.delete_card_message)
        // A null listener lets No simply close the alert.
        builder.setNegativeButton(R.string.no, null)
        builder.setPositiveButton(
            R.string.yes,
            PaymentTypeBottomDialogOnCardLongClicked11(
                this
            )
        )
        builder.create().show()
    }
}
