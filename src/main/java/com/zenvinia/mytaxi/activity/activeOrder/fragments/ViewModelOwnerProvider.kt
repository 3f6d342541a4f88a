/*
 * Calls the wrapped supplier and casts its result to ViewModelStoreOwner, throwing
 * ClassCastException for any other type.
 */
package com.zenvinia.mytaxi.activity.activeOrder.fragments

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerProvider(private val owner: () -> Any) : () -> Any {

    override fun invoke(): Any {
        return owner.invoke() as ViewModelStoreOwner
    }
}
