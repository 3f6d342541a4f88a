/*
 * Provider lambda that resolves ActiveOrderInteractor from the supplied Koin scope on every call.
 * It returns the result typed as Any, so the caller must cast it.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder

import android.content.ComponentCallbacks
import com.zenvinia.mytaxi.ui.interactor.ActiveOrderInteractor
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

class CreateOrderInjectActiveOrderInteractor(
    private val callbacks: ComponentCallbacks,
    private val name: String,
    private val scope: Scope,
    private val parameters: () -> ParametersHolder
) : () -> Any {
    override operator fun invoke(): Any {
        val koin = callbacks.getKoin()
        // An empty name gives a null qualifier and the unqualified binding, while "main" would
        // give named("main").
        return scope.get<Any>(ActiveOrderInteractor::class, name.takeIf { it.isNotEmpty() }?.let(::named), parameters)
    }
}
