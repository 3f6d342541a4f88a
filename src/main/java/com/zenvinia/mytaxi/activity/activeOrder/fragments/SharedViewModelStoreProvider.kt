/*
 * Returns the ViewModelStore of the activity that SharedViewModelOwner supplies, for view models
 * kept at activity level.
 */
package com.zenvinia.mytaxi.activity.activeOrder.fragments

import androidx.lifecycle.ViewModelStoreOwner

class SharedViewModelStoreProvider(private val owner: SharedViewModelOwner) : () -> Any {

    override fun invoke(): Any {
        return (owner.invoke() as ViewModelStoreOwner).viewModelStore
    }
}
