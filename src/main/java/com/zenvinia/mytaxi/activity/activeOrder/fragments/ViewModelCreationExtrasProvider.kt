package com.zenvinia.mytaxi.activity.activeOrder.fragments

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import app.core.callback.ActionClickListener

class ViewModelCreationExtrasProvider(private val owner: Lazy<*>) : ActionClickListener {

    override fun invoke(): Any {
        // Owners without a default factory get CreationExtras.Empty, so callers always receive
        // non-null extras.
        return (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
