/*
 * Creates an ErrorMessageRepositoryImpl with a single dependency resolved from the Koin scope, its
 * type inferred from the constructor parameter.
 */
package com.zenvinia.mytaxi.application.di

import app.core.callback.TwoArgFunction
import com.zenvinia.mytaxi.mvvm.errorMessage.ErrorMessageRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ErrorMessageRepositoryImplProvider : TwoArgFunction<Scope, ParametersHolder, Any> {
    override fun apply(scope: Scope, params: ParametersHolder): Any {
        return ErrorMessageRepositoryImpl(scope.get())
    }
}
