/*
 * Provider lambda that obtains OrderManager from the given Koin scope on every invocation. The
 * result is returned typed as Any.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder

import android.content.ComponentCallbacks
import com.zenvinia.mytaxi.manager.OrderManager
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

class CreateOrderInjectOrderManager(
    private val callbacks: ComponentCallbacks,
    private val name: String,
    private val scope: Scope,
    private val parameters: () -> ParametersHolder
) : () -> Any {
    override operator fun invoke(): Any {
        val koin = callbacks.getKoin()
        // A non-empty name selects a named binding through named(name); an empty name selects the
        // default one.
        return scope.get<Any>(OrderManager::class, name.takeIf { it.isNotEmpty() }?.let(::named), parameters)
    }
}
