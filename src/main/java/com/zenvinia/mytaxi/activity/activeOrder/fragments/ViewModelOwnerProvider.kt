package com.zenvinia.mytaxi.activity.activeOrder.fragments

import androidx.lifecycle.ViewModelStoreOwner
import app.core.callback.ActionClickListener

class ViewModelOwnerProvider(private val owner: ActionClickListener) : ActionClickListener {

    override fun invoke(): Any {
        // Throws ClassCastException if the wrapped listener returns something other than a
        // ViewModelStoreOwner.
        return owner.invoke() as ViewModelStoreOwner
    }
}
