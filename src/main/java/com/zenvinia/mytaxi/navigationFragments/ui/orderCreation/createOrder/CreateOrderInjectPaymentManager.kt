/*
 * Provider lambda that resolves PaymentManager from the supplied Koin scope whenever it is called.
 * It returns the result as Any for the caller to cast.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder

import android.content.ComponentCallbacks
import com.zenvinia.mytaxi.manager.PaymentManager
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

class CreateOrderInjectPaymentManager(
    private val callbacks: ComponentCallbacks,
    private val name: String,
    private val scope: Scope,
    private val parameters: () -> ParametersHolder
) : () -> Any {
    override operator fun invoke(): Any {
        val koin = callbacks.getKoin()
        // An empty name yields no qualifier; for example, "card" would yield named("card").
        return scope.get<Any>(PaymentManager::class, name.takeIf { it.isNotEmpty() }?.let(::named), parameters)
    }
}
