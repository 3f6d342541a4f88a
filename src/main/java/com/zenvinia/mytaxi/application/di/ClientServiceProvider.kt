/*
 * Produces the ClientService API by letting the Retrofit instance bound under the qualifier
 * "retrofit" generate an implementation; that qualifier must match the name on the Retrofit
 * declaration.
 */
package com.zenvinia.mytaxi.application.di

import app.core.callback.TwoArgFunction
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.create
import api2.ClientService

internal object ClientServiceProvider : TwoArgFunction<Scope, ParametersHolder, Any> {
    override fun apply(scope: Scope, params: ParametersHolder): Any = scope.get<Retrofit>(named("retrofit")).create<ClientService>()
}
