/*
 * Koin factory that creates an AddressRepositoryImpl from two scope lookups, with Kotlin inferring
 * each lookup's type from the constructor parameter at that position.
 */
package com.zenvinia.mytaxi.application.di

import app.core.callback.TwoArgFunction
import app.common.PreferenceStorage
import com.zenvinia.mytaxi.navigationFragments.data.repository.AddressRepositoryImpl
import com.zenvinia.mytaxi.navigationFragments.data.remote.ApiService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AddressRepositoryImplProvider : TwoArgFunction<Scope, ParametersHolder, Any> {
    override fun apply(scope: Scope, params: ParametersHolder): Any {
        // The arguments are positional, so reordering the constructor's parameters changes which
        // bindings are requested.
        return AddressRepositoryImpl(
            scope.get(),
            scope.get()
        )
    }
}
