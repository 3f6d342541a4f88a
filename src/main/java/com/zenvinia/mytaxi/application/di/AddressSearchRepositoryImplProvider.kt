/*
 * Koin factory for AddressSearchRepositoryImpl; its service argument is resolved from the scope by
 * the constructor parameter's type, and a missing binding makes Koin throw.
 */
package com.zenvinia.mytaxi.application.di

import app.core.callback.TwoArgFunction
import com.zenvinia.mytaxi.navigationFragments.ui.favorites.repository.AddressSearchRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AddressSearchRepositoryImplProvider : TwoArgFunction<Scope, ParametersHolder, Any> {
    override fun apply(scope: Scope, params: ParametersHolder): Any {
        return AddressSearchRepositoryImpl(service = scope.get())
    }
}
