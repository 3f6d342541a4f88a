/*
 * Returns the ViewModelStore of the activity that OrderViewModelOwner supplies, so the store is
 * tied to the activity rather than the fragment.
 */
package com.zenvinia.mytaxi.activity.activeOrder.fragments

import androidx.lifecycle.ViewModelStoreOwner

class OrderViewModelStoreProvider(private val owner: OrderViewModelOwner) : () -> Any {

    override fun invoke(): Any {
        return (owner.invoke() as ViewModelStoreOwner).viewModelStore
    }
}
