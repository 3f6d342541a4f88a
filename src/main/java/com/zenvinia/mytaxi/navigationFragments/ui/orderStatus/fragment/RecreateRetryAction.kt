/*
 * Sends event code 2001 to the fragment, then dismisses the canceled-by-driver dialog.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderStatus.fragment

import app.ui.sheets.CanceledByDriverDialog
import app.event.Envelope

class RecreateRetryAction(
    private val fragment: OrderStatusFragment,
    private val dialog: CanceledByDriverDialog
) : () -> Unit {
    override fun invoke() {
        fragment.onEvent(Envelope(2001))
        dialog.dismiss()
    }
}
