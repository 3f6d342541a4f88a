/*
 * Provider lambda that resolves NearTaxiInteractor from the supplied Koin scope each time it runs.
 * It returns the result as Any, so the caller is left to cast it.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder

import android.content.ComponentCallbacks
import com.zenvinia.mytaxi.ui.interactor.NearTaxiInteractor
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

class CreateOrderInjectNearTaxiInteractor(
    private val callbacks: ComponentCallbacks,
    private val name: String,
    private val scope: Scope,
    private val parameters: () -> ParametersHolder
) : () -> Any {
    override operator fun invoke(): Any {
        val koin = callbacks.getKoin()
        // An empty name maps to a null qualifier, so the unnamed binding is looked up.
        return scope.get<Any>(NearTaxiInteractor::class, name.takeIf { it.isNotEmpty() }?.let(::named), parameters)
    }
}
