package com.zenvinia.mytaxi.activity.activeOrder.fragments

import androidx.lifecycle.ViewModelStoreOwner
import app.core.callback.ActionClickListener
import dependency.LazyDependency

class ViewModelStoreProvider(private val owner: LazyDependency) : ActionClickListener {

    override fun invoke(): Any {
        // Reads the lazy owner here. A value that is not a ViewModelStoreOwner throws
        // ClassCastException.
        return (owner.getValue() as ViewModelStoreOwner).viewModelStore
    }
}
