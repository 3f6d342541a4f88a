/*
 * Supplies the fragment's host activity as the view-model owner; requireActivity throws when the
 * fragment is not attached.
 */
package com.zenvinia.mytaxi.activity.activeOrder.fragments

import androidx.fragment.app.Fragment

class OrderViewModelOwner(private val fragment: Fragment) : () -> Any {

    override fun invoke(): Any {
        return fragment.requireActivity()
    }
}
