/*
 * Reading owner.value initializes the lazy owner. Its default creation extras are returned when it
 * has a default factory, and CreationExtras.Empty otherwise.
 */
package com.zenvinia.mytaxi.activity.activeOrder.fragments

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelCreationExtrasProvider(private val owner: Lazy<*>) : () -> Any {

    override fun invoke(): Any {
        return (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
