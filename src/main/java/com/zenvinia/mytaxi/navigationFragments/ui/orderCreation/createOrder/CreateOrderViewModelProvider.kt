/*
 * Builds CreateOrderViewModel through getViewModel on whichever owner the producer returns at call
 * time, resolving it against the supplied Koin scope.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder

import androidx.lifecycle.ViewModelStoreOwner
import org.koin.core.scope.Scope
import viewmodel.getViewModel

class CreateOrderViewModelProvider(
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val scope: Scope
) : () -> CreateOrderViewModel {
    /**
     * The producer is called again on every invocation, so the owner is not fixed when this
     * provider is built.
     */
    override fun invoke(): CreateOrderViewModel = ownerProducer().getViewModel(
        clazz = CreateOrderViewModel::class,
        qualifier = null,
        parameters = null,
        scope = scope
    )
}
