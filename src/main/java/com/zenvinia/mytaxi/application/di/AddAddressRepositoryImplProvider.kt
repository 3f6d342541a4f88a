/*
 * Koin factory that creates an AddAddressRepositoryImpl, filling its named service parameter by
 * resolving that parameter's declared type from the scope passed to apply.
 */
package com.zenvinia.mytaxi.application.di

import app.core.callback.TwoArgFunction
import com.zenvinia.mytaxi.navigationFragments.ui.favorites.repository.AddAddressRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AddAddressRepositoryImplProvider : TwoArgFunction<Scope, ParametersHolder, Any> {
    override fun apply(scope: Scope, params: ParametersHolder): Any {
        return AddAddressRepositoryImpl(service = scope.get())
    }
}
