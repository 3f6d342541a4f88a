/*
 * Builds PaymentRepositoryImpl for Koin from four scope lookups; only context is typed explicitly
 * as Context, while the other three take their types from the constructor's named parameters.
 */
package com.zenvinia.mytaxi.application.di

import android.content.Context
import app.core.callback.TwoArgFunction
import com.zenvinia.mytaxi.navigationFragments.data.repository.PaymentRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PaymentRepositoryImplProvider : TwoArgFunction<Scope, ParametersHolder, Any> {
    override fun apply(scope: Scope, params: ParametersHolder): Any =
        PaymentRepositoryImpl(
            sharedPreferences = scope.get(),
            apiService = scope.get(),
            settings = scope.get(),
            context = scope.get<Context>()
        )
}
