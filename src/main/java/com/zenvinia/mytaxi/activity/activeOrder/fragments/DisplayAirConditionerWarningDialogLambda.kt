/*
 * Puts the air-conditioner warning into the warningBody text view of the given view, with the
 * percentage filled into the string resource.
 */
package com.zenvinia.mytaxi.activity.activeOrder.fragments

import android.view.View
import android.widget.TextView
import com.zenvinia.mytaxi.R

class DisplayAirConditionerWarningDialogLambda(
    private val fragment: OnTheWayFragment,
    private val view: View,
) : (Int) -> Unit {

    override fun invoke(percentages: Int) {
        // For 20 this gives "20 % ", with a trailing space, which is passed as the format
        // argument.
        val percentageText = "${percentages} % "
        val warningText = fragment.getString(R.string.air_conditioner_warning, percentageText)
        view.findViewById<TextView>(R.id.warningBody).text = warningText
    }
}
