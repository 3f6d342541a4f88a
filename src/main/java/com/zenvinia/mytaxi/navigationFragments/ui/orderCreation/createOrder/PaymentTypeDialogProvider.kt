/*
 * A singleton factory that builds a new PaymentTypeDialog on every call, so no dialog instance is
 * shared.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder

import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.payment.PaymentTypeDialog

internal object PaymentTypeDialogProvider : () -> PaymentTypeDialog {
    override fun invoke(): PaymentTypeDialog = PaymentTypeDialog()
}
