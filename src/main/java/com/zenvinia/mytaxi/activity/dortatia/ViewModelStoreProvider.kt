/*
 * Returns the host activity's ViewModelStore; the cast fails if the activity is not a
 * ViewModelStoreOwner.
 */
package com.zenvinia.mytaxi.activity.dortatia

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(private val ownerProvider: ActivityOwnerProvider) : (() -> Any?) {
    override fun invoke(): Any? = (ownerProvider() as ViewModelStoreOwner).viewModelStore
}
