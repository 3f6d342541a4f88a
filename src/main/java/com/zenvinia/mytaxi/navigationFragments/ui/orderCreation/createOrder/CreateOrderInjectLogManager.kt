/*
 * Provider lambda that resolves LogManager from the given Koin scope on each invocation. It
 * returns the result untyped as Any for the caller to cast.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder

import android.content.ComponentCallbacks
import com.zenvinia.mytaxi.manager.LogManager
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

class CreateOrderInjectLogManager(
    private val callbacks: ComponentCallbacks,
    private val name: String,
    private val scope: Scope,
    private val parameters: () -> ParametersHolder
) : () -> Any {
    override operator fun invoke(): Any {
        val koin = callbacks.getKoin()
        // Only a non-empty name becomes a named qualifier; an empty one requests the default
        // binding.
        return scope.get<Any>(LogManager::class, name.takeIf { it.isNotEmpty() }?.let(::named), parameters)
    }
}
