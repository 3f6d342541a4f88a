/*
 * Resolves a CreateOrderViewModel from the Koin container reached through the given component
 * callbacks, with no qualifier or parameters, on every invocation.
 */
package com.zenvinia.mytaxi.activity.dortatia

import android.content.ComponentCallbacks
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder.CreateOrderViewModel
import org.koin.android.ext.android.getKoin

class CreateOrderViewModelProvider(private val callbacks: ComponentCallbacks) : (() -> Any?) {
    override fun invoke(): Any? =
        callbacks.getKoin().get(CreateOrderViewModel::class, null, null)
}
