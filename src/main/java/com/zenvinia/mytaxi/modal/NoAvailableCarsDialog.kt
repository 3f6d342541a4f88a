/*
 * Shows a bottom sheet whose title can be replaced by a message the caller sets. Its two buttons
 * forward fixed event codes to the hosting OrderCheckActivity and then close the sheet.
 */
package com.zenvinia.mytaxi.modal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.gartavan.event.Event
import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.activity.AirConditionerBottomSheetDialog
import com.zenvinia.mytaxi.activity.OrderCheckActivity

class NoAvailableCarsDialog : AirConditionerBottomSheetDialog() {
    /**
     * Read only once, in onViewCreated, so it must be set before the view is created; null keeps
     * the layout's own title text.
     */
    var message: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.no_available_cars, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        message?.let {
            requireView().findViewById<TextView>(R.id.tvTitle).text = it
        }

        requireView().findViewById<Button>(R.id.btnYes).setOnClickListener {
            (activity as? OrderCheckActivity)?.let {
                it.onEvent(Event(1019))
                dismiss()
            }
        }

        requireView().findViewById<Button>(R.id.btnNo).setOnClickListener {
            (activity as? OrderCheckActivity)?.let {
                it.onEvent(Event(1047))
                dismiss()
            }
        }
    }


}
