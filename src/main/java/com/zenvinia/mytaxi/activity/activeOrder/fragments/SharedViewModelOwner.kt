package com.zenvinia.mytaxi.activity.activeOrder.fragments

import androidx.fragment.app.Fragment
import app.core.callback.ActionClickListener

class SharedViewModelOwner(private val fragment: Fragment) : ActionClickListener {

    override fun invoke(): Any {
        // Throws IllegalStateException when the fragment is not attached to an activity.
        return fragment.requireActivity()
    }
}
