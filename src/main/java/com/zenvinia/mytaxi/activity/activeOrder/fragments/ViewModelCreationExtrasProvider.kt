package com.zenvinia.mytaxi.activity.activeOrder.fragments

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import app.core.callback.ActionClickListener
import dependency.LazyDependency

class ViewModelCreationExtrasProvider(private val owner: LazyDependency) : ActionClickListener {

    override fun invoke(): Any {
        // Owners without a default factory get CreationExtras.Empty, so callers always receive
        // non-null extras.
        return (owner.getValue() as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
