/*
 * Click listener that runs the supplied no-argument callback each time its view is clicked.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.payment

import android.view.View
import android.widget.Button

class CloseClickListener(
    private val button: Button,
    private val dialog: () -> Unit
) : View.OnClickListener {
    override fun onClick(v: View) {
        button.apply {
            dialog.invoke()
        }
    }
}
