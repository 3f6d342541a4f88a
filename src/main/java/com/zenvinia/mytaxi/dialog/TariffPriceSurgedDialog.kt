/*
 * Bottom sheet that shows a price surcharge and asks the user to accept or decline it. getInstance
 * puts the price in the arguments and the callback in a field. onViewCreated then formats the
 * price, fills the text view and wires both buttons. Each button dismisses the sheet before
 * calling the matching callback, which is null after the system recreates the sheet.
 */
package com.zenvinia.mytaxi.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.os.bundleOf
import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.activity.AirConditionerBottomSheetDialog
import java.text.DecimalFormat

class TariffPriceSurgedDialog : AirConditionerBottomSheetDialog() {

    interface DialogOnClick {
        fun onPositiveClick()
        fun onNegativeClick()
    }
    var onClickListener: DialogOnClick? = null
    // Kept in the arguments, so the sheet that the system recreates (after a rotation) shows the
    // same price. The listener is not kept.
    var surgedPrice: Int?
        get() = arguments?.getInt("surgedPrice")
        set(value) {
            // Replaces the whole arguments bundle; getInstance sets it before the sheet is shown.
            arguments = bundleOf("surgedPrice" to value)
        }

    companion object {
        fun getInstance(surgedPrice: Int, onClickListener: DialogOnClick, cancelable: Boolean = true): TariffPriceSurgedDialog =
            TariffPriceSurgedDialog().apply {
                this.onClickListener = onClickListener
                this.surgedPrice = surgedPrice
                isCancelable = cancelable
            }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.tariff_price_surged, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Groups thousands with the default locale's separator, e.g. 12500 becomes "12,500" or "12
        // 500"; the string resource then adds the currency text and a leading plus is prepended.
        val formatter = DecimalFormat("#,###")
        var surchargeText = formatter.format(surgedPrice)
        surchargeText = "+" + resources.getString(R.string.cost_in_som, surchargeText)

        val textViewPrice = requireView().findViewById<TextView>(R.id.textViewPrice)
        // Show commas instead of non-breaking spaces as thousands separators
        textViewPrice.text = surchargeText.replace("\u00A0", ",")

        // Dismisses first, so the sheet is already closing when the callback runs.
        requireView().findViewById<Button>(R.id.negative).setOnClickListener {
            dialog?.dismiss()
            onClickListener?.onNegativeClick()
        }
        requireView().findViewById<Button>(R.id.positive).setOnClickListener {
            dialog?.dismiss()
            onClickListener?.onPositiveClick()
        }
    }

}
