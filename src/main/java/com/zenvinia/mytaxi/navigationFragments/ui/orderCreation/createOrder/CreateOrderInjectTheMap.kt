/*
 * Provider lambda that resolves TheMap from the supplied Koin scope on every invocation. It
 * returns the result typed as Any for the caller to cast.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder

import android.content.ComponentCallbacks
import com.zenvinia.mytaxi.navigationFragments.ui.TheMap
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

class CreateOrderInjectTheMap(
    private val callbacks: ComponentCallbacks,
    private val name: String,
    private val scope: Scope,
    private val parameters: () -> ParametersHolder
) : () -> Any {
    override operator fun invoke(): Any {
        val koin = callbacks.getKoin()
        // An empty name gives no qualifier, while a name such as "main" selects named("main").
        return scope.get<Any>(TheMap::class, name.takeIf { it.isNotEmpty() }?.let(::named), parameters)
    }
}
