/*
 * Button click handler that closes the dialog first and then passes the captured coordinates to
 * CreateOrder.handleOpenWithB.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder

import android.app.AlertDialog
import android.view.View

internal class CreateOrderCheckIntentClickListener4(
    private val alertDialog: AlertDialog,
    private val lat: Double,
    private val lng: Double,
    private val order: CreateOrder
) : View.OnClickListener {
    override fun onClick(view: View?) {
        alertDialog.dismiss()
        order.handleOpenWithB(lat, lng)
    }
}
