/*
 * Resolves the OrderSharedViewModel through KoinViewModelExt, using the host activity from
 * ownerProvider as the ViewModelStoreOwner and the given Koin scope, with no qualifier or
 * parameters. The cast throws ClassCastException if the activity is not a ViewModelStoreOwner.
 */
package com.zenvinia.mytaxi.activity.dortatia

import androidx.lifecycle.ViewModelStoreOwner
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.changeAddress.mapPick.OrderSharedViewModel
import org.koin.core.scope.Scope
import viewmodel.KoinViewModelExt

class OrderSharedViewModelProvider(
    private val ownerProvider: ActivityOwnerProvider,
    private val scope: Scope
) : (() -> Any?) {
    override fun invoke(): Any? =
        KoinViewModelExt.getViewModel(
            ownerProvider() as ViewModelStoreOwner,
            OrderSharedViewModel::class,
            null,
            null,
            scope
        )
}
