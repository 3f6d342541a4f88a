/*
 * Provider lambda that looks up PaymentRepository in the given Koin scope each time it is invoked.
 * The result is handed back typed as Any.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder

import android.content.ComponentCallbacks
import com.zenvinia.mytaxi.navigationFragments.data.repository.PaymentRepository
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

class CreateOrderInjectPaymentRepository(
    private val callbacks: ComponentCallbacks,
    private val name: String,
    private val scope: Scope,
    private val parameters: () -> ParametersHolder
) : () -> Any {
    override operator fun invoke(): Any {
        val koin = callbacks.getKoin()
        // The qualifier is built only from a non-empty name, so an empty string resolves the
        // unqualified definition.
        return scope.get<Any>(PaymentRepository::class, name.takeIf { it.isNotEmpty() }?.let(::named), parameters)
    }
}
