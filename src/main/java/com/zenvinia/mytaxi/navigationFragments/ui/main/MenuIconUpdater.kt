/*
 * Switches the menu icon on a CreateOrderFragment between the badged selector for true and the
 * plain one for false.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.main

import androidx.fragment.app.Fragment
import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder.CreateOrderFragment

internal class MenuIconUpdater (private val fragment: Fragment) : (Boolean) -> Unit{

    override fun invoke(newType: Boolean) {
        // The cast is unchecked, so wrapping any other fragment type makes invoke throw
        // ClassCastException.
        val homeFragment = fragment as CreateOrderFragment
        if (newType) {
            homeFragment.binding.iconTwo.setImageResource(R.drawable.btn_gamburger_badge_selector)
        } else {
            homeFragment.binding.iconTwo.setImageResource(R.drawable.btn_gamburger_selector)
        }
    }
}
