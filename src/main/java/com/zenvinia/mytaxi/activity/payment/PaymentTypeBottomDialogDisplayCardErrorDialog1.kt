/*
 * A click listener that only dismisses the alert dialog handed to it at construction.
 */
package com.zenvinia.mytaxi.activity.payment

import android.view.View
import androidx.appcompat.app.AlertDialog

internal class PaymentTypeBottomDialogDisplayCardErrorDialog1(
    private val alertDialog: AlertDialog
) : View.OnClickListener {
    override fun onClick(v: View) {
        alertDialog.dismiss()
    }
}
