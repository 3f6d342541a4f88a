/*
 * Koin factory that creates OrderRepositoryImpl with only an orderDao, whose type is inferred from
 * the constructor parameter and resolved from the scope.
 */
package com.zenvinia.mytaxi.application.di

import app.core.callback.TwoArgFunction
import com.zenvinia.mytaxi.mvvm.order.repository.OrderRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OrderRepositoryImplProvider : TwoArgFunction<Scope, ParametersHolder, Any> {
    override fun apply(scope: Scope, params: ParametersHolder): Any {
        return OrderRepositoryImpl(orderDao = scope.get())
    }
}
