/*
 * Handles taps on the my-location icon. With location enabled, it asks the view model for the last
 * known location; otherwise it shows a message asking to turn on GPS.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderStatus.fragment

import android.view.View
import android.widget.ImageView
import extensions.showMessage as onEnableGPs
import location.isGpsEnabled as isLocationEnabled

class GpsClickListener(private val view: ImageView, private val fragment: OrderStatusMapFragment) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        if (fragment.isLocationEnabled()) {
            fragment.viewModel.getLastKnownLocation()
        } else {
            fragment.onEnableGPs("Turn on GPS")
        }
    }
}
