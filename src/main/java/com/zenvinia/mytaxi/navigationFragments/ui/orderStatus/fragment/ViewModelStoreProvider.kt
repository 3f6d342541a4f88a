/*
 * Gets the owner's fragment and returns its ViewModelStore; the cast holds for any androidx
 * Fragment.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderStatus.fragment

import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreProvider(
    private val owner: OwnerFragmentProvider,
) : () -> Any {
    override fun invoke(): Any = (owner() as ViewModelStoreOwner).viewModelStore
}
