/*
 * Provider lambda that fetches StatisticsManager from the given Koin scope whenever it is invoked.
 * The result is returned as Any.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder

import android.content.ComponentCallbacks
import com.zenvinia.mytaxi.manager.StatisticsManager
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

class CreateOrderInjectStatisticsManager(
    private val callbacks: ComponentCallbacks,
    private val name: String,
    private val scope: Scope,
    private val parameters: () -> ParametersHolder
) : () -> Any {
    override operator fun invoke(): Any {
        val koin = callbacks.getKoin()
        // A non-empty name becomes named(name); an empty name leaves the qualifier null, so the
        // default binding is used.
        return scope.get<Any>(StatisticsManager::class, name.takeIf { it.isNotEmpty() }?.let(::named), parameters)
    }
}
