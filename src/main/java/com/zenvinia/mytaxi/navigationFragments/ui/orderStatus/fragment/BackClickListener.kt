/*
 * Returns to the previous screen when the back icon is tapped, by popping the navigation back
 * stack of the given fragment.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderStatus.fragment

import android.view.View
import android.widget.ImageView
import androidx.navigation.fragment.findNavController

class BackClickListener(private val view: ImageView, private val fragment: OrderStatusMapFragment) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.findNavController().popBackStack()
    }
}
