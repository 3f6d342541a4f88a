/*
 * Creates a VerifyCodeApi that wraps ProfileService, passed as its service argument after being
 * resolved from the Koin scope.
 */
package com.zenvinia.mytaxi.application.di

import api2.ProfileService
import app.core.callback.TwoArgFunction
import verification.VerifyCodeApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object VerifyCodeApiProvider : TwoArgFunction<Scope, ParametersHolder, Any> {
    override fun apply(scope: Scope, params: ParametersHolder): Any {
        return VerifyCodeApi(
            service = scope.get<ProfileService>()
        )
    }
}
