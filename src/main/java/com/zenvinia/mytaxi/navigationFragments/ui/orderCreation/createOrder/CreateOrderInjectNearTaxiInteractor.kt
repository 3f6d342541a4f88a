package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder

import android.content.ComponentCallbacks
import com.zenvinia.mytaxi.ui.interactor.NearTaxiInteractor
import org.koin.android.ext.android.getKoin
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.scope.Scope

/**
 * Lazy NearTaxiInteractor provider. Each invoke performs a registry lookup instead of caching the
 * first result.
 */
class CreateOrderInjectNearTaxiInteractor(
    private val callbacks: ComponentCallbacks,
    private val name: String,
    private val scope: Scope,
    private val parameters: () -> ParameterList
) : () -> Any {
    override operator fun invoke(): Any {
        val koin = callbacks.getKoin()
        return koin.instanceRegistry.resolve(
            InstanceRequest(name, NearTaxiInteractor::class, scope, parameters)
        )
    }
}
