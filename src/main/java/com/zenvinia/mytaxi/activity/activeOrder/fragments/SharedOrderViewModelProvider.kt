/*
 * Resolves OrderSharedViewModel through KoinViewModelExt.getViewModel. The store owner is the
 * activity from SharedViewModelOwner, and the lookup uses the given Koin scope with no qualifier
 * or parameters.
 */
package com.zenvinia.mytaxi.activity.activeOrder.fragments

import androidx.lifecycle.ViewModelStoreOwner
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.changeAddress.mapPick.OrderSharedViewModel
import org.koin.core.scope.Scope
import viewmodel.KoinViewModelExt

class SharedOrderViewModelProvider(
    private val owner: SharedViewModelOwner,
    private val scope: Scope
) : () -> Any {

    override fun invoke(): Any {
        return KoinViewModelExt.getViewModel(owner.invoke() as ViewModelStoreOwner, OrderSharedViewModel::class, null, null, scope)
    }
}
