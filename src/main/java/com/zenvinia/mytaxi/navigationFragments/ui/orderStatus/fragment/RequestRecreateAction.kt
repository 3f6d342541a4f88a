/*
 * Sends the fragment an envelope with event code 2001, then dismisses the given dialog; the event
 * is sent before the dialog closes.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderStatus.fragment

import app.event.Envelope
import app.ui.sheets.CanceledByDriverDialog

internal class RequestRecreateAction(
    private val fragment: OrderStatusFragment,
    private val dialog: CanceledByDriverDialog,
) : () -> Unit {
    override fun invoke() {
        fragment.onEvent(Envelope(2001))
        dialog.dismiss()
    }
}
