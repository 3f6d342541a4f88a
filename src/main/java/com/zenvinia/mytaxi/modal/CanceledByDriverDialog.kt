/*
 * Shows a bottom sheet with two buttons, each of which reports its own fixed event code to the
 * hosting OrderStatusActivity and then closes the sheet. onCreateView inflates the layout first,
 * and onViewCreated then wires the buttons on that inflated view.
 */
package com.zenvinia.mytaxi.modal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.gartavan.event.Event
import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.activity.AirConditionerBottomSheetDialog
import com.zenvinia.mytaxi.activity.activeOrder.OrderStatusActivity
import com.zenvinia.mytaxi.navigationFragments.logd

class CanceledByDriverDialog : AirConditionerBottomSheetDialog() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.canceled_by_driver, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<Button>(R.id.btnNo).setOnClickListener {
            logd("no", "CancelDebug")
            (activity as? OrderStatusActivity)?.let {
                it.onEvent(Event(2001))
                dismiss()
            }
        }
        view.findViewById<Button>(R.id.btnYes).setOnClickListener {
            logd("yes", "CancelDebug")
            (activity as? OrderStatusActivity)?.let {
                it.onEvent(Event(2002))
                dismiss()
            }

        }
    }


}
