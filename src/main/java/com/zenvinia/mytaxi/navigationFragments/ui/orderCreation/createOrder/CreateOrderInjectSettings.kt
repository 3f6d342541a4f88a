/*
 * Provider lambda that resolves Settings from the supplied Koin scope on each call. It returns the
 * result as Any, and the caller performs the cast.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder

import android.content.ComponentCallbacks
import com.zenvinia.mytaxi.util.Settings
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

class CreateOrderInjectSettings(
    private val callbacks: ComponentCallbacks,
    private val name: String,
    private val scope: Scope,
    private val parameters: () -> ParametersHolder
) : () -> Any {
    override operator fun invoke(): Any {
        val koin = callbacks.getKoin()
        // An empty name requests the default binding; any other name is turned into a named
        // qualifier.
        return scope.get<Any>(Settings::class, name.takeIf { it.isNotEmpty() }?.let(::named), parameters)
    }
}
