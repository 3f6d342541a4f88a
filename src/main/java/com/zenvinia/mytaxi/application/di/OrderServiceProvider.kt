/*
 * Produces the OrderService API from the Retrofit instance bound under the qualifier "retrofit",
 * so it shares that instance's configuration with the other services created this way.
 */
package com.zenvinia.mytaxi.application.di

import app.core.callback.TwoArgFunction
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.create
import api2.OrderService

internal object OrderServiceProvider : TwoArgFunction<Scope, ParametersHolder, Any> {
    override fun apply(scope: Scope, params: ParametersHolder): Any {
        return scope.get<Retrofit>(named("retrofit")).create<OrderService>()
    }
}
