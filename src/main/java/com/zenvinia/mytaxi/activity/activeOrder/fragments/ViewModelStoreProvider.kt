/*
 * Returns the ViewModelStore of the lazily obtained owner; the cast throws ClassCastException when
 * the value is not a ViewModelStoreOwner.
 */
package com.zenvinia.mytaxi.activity.activeOrder.fragments

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(private val owner: Lazy<*>) : () -> Any {

    override fun invoke(): Any {
        return (owner.value as ViewModelStoreOwner).viewModelStore
    }
}
