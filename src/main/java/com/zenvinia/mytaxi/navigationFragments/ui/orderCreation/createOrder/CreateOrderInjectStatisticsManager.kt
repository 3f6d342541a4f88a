package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder

import android.content.ComponentCallbacks
import com.zenvinia.mytaxi.manager.StatisticsManager
import org.koin.android.ext.android.getKoin
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.scope.Scope

/**
 * Lazy StatisticsManager provider. Nothing is resolved until invoke runs, so a missing definition
 * fails only at first use.
 */
class CreateOrderInjectStatisticsManager(
    private val callbacks: ComponentCallbacks,
    private val name: String,
    private val scope: Scope,
    private val parameters: () -> ParameterList
) : () -> Any {
    override operator fun invoke(): Any {
        val koin = callbacks.getKoin()
        return koin.instanceRegistry.resolve(
            InstanceRequest(name, StatisticsManager::class, scope, parameters)
        )
    }
}
