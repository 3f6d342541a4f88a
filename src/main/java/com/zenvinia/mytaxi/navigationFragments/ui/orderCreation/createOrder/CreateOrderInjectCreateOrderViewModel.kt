/*
 * Provider lambda that fetches CreateOrderViewModel from the supplied Koin scope whenever it is
 * invoked. The result is returned as Any.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

class CreateOrderInjectCreateOrderViewModel(
    private val callbacks: ComponentCallbacks,
    private val name: String,
    private val scope: Scope,
    private val parameters: () -> ParametersHolder
) : () -> Any {
    override operator fun invoke(): Any {
        val koin = callbacks.getKoin()
        // The qualifier is null for an empty name; otherwise, for example, "x" becomes named("x").
        return scope.get<Any>(CreateOrderViewModel::class, name.takeIf { it.isNotEmpty() }?.let(::named), parameters)
    }
}
