/*
 * Resolves CreateOrderViewModel from the Koin scope of the given component on each call, with no
 * qualifier and no parameters, and returns it as Any.
 */
package com.zenvinia.mytaxi.activity.activeOrder.fragments

import android.content.ComponentCallbacks
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder.CreateOrderViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi

/**
 * The opt-in is required because getKoinScope is marked as internal Koin API.
 */
@OptIn(KoinInternalApi::class)
class CreateOrderViewModelInjection(private val callbacks: ComponentCallbacks) : () -> Any {

    override fun invoke(): Any {
        return callbacks.getKoinScope().get(CreateOrderViewModel::class, null, null)
    }
}
