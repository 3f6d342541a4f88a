/*
 * Creates a data.ApiClient with one dependency resolved from the Koin scope by the constructor's
 * parameter type.
 */
package com.zenvinia.mytaxi.application.di

import app.core.callback.TwoArgFunction
import data.ApiClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ApiClientProvider : TwoArgFunction<Scope, ParametersHolder, Any> {
    override fun apply(scope: Scope, params: ParametersHolder): Any {
        return ApiClient(scope.get())
    }
}
