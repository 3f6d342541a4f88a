/*
 * Obtains OrderSharedViewModel through getViewModel on the owner the producer returns at call
 * time, resolving it in the supplied Koin scope.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder

import androidx.lifecycle.ViewModelStoreOwner
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.changeAddress.mapPick.OrderSharedViewModel
import org.koin.core.scope.Scope
import viewmodel.getViewModel

class OrderSharedViewModelProvider(
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val scope: Scope
) : () -> OrderSharedViewModel {
    /**
     * Whether screens share one instance depends on the owner they pass; callers handing in the
     * same owner reach the same ViewModelStore.
     */
    override fun invoke(): OrderSharedViewModel = ownerProducer().getViewModel(
        clazz = OrderSharedViewModel::class,
        qualifier = null,
        parameters = null,
        scope = scope
    )
}
