package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder

import android.content.ComponentCallbacks
import com.zenvinia.mytaxi.util.Settings
import org.koin.android.ext.android.getKoin
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.scope.Scope

/**
 * Provider for Settings. It returns Any, and the injection site casts the result back to Settings.
 */
class CreateOrderInjectSettings(
    private val callbacks: ComponentCallbacks,
    private val name: String,
    private val scope: Scope,
    private val parameters: () -> ParameterList
) : () -> Any {
    override operator fun invoke(): Any {
        val koin = callbacks.getKoin()
        return koin.instanceRegistry.resolve(
            InstanceRequest(name, Settings::class, scope, parameters)
        )
    }
}
