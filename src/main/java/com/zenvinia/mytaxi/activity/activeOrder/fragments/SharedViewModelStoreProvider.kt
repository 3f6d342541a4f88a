package com.zenvinia.mytaxi.activity.activeOrder.fragments

import androidx.lifecycle.ViewModelStoreOwner
import app.core.callback.ActionClickListener

class SharedViewModelStoreProvider(private val owner: SharedViewModelOwner) : ActionClickListener {

    override fun invoke(): Any {
        // Hands out the activity's view model store, not the fragment's own.
        return (owner.invoke() as ViewModelStoreOwner).viewModelStore
    }
}
