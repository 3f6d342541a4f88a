/*
 * A stateless singleton button handler that just dismisses whichever dialog delivered the click.
 */
package com.zenvinia.mytaxi.activity.payment

import android.content.DialogInterface

internal object PaymentTypeBottomDialogShowRetryDialog2 : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        dialogInterface.dismiss()
    }
}
