/*
 * Produces the SessionService API by having the Retrofit instance registered under the "retrofit"
 * qualifier generate an implementation of the interface; Koin throws if that binding is absent.
 */
package com.zenvinia.mytaxi.application.di

import app.core.callback.TwoArgFunction
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.create
import api2.SessionService

internal object SessionServiceProvider : TwoArgFunction<Scope, ParametersHolder, Any> {
    override fun apply(scope: Scope, params: ParametersHolder): Any {
        return scope.get<Retrofit>(named("retrofit")).create<SessionService>()
    }
}
