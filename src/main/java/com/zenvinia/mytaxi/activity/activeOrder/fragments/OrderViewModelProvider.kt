/*
 * Resolves OrderViewModel through KoinViewModelExt.getViewModel. The store owner comes from
 * OrderViewModelOwner, and the lookup uses the given Koin scope with no qualifier or parameters.
 */
package com.zenvinia.mytaxi.activity.activeOrder.fragments

import androidx.lifecycle.ViewModelStoreOwner
import com.zenvinia.mytaxi.mvvm.order.viewmodel.OrderViewModel
import org.koin.core.scope.Scope
import viewmodel.KoinViewModelExt

class OrderViewModelProvider(
    private val owner: OrderViewModelOwner,
    private val scope: Scope,
) : () -> Any {

    override fun invoke(): Any {
        return KoinViewModelExt.getViewModel(owner.invoke() as ViewModelStoreOwner, OrderViewModel::class, null, null, scope)
    }
}
