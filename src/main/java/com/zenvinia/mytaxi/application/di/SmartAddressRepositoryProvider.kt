/*
 * Creates SmartAddressRepository for Koin from SmartAddressApi and PreferenceStorage, both
 * resolved from the scope by explicit type and passed by parameter name.
 */
package com.zenvinia.mytaxi.application.di

import app.common.PreferenceStorage
import app.core.callback.TwoArgFunction
import network.SmartAddressApi
import address.SmartAddressRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SmartAddressRepositoryProvider : TwoArgFunction<Scope, ParametersHolder, Any> {
    override fun apply(scope: Scope, params: ParametersHolder): Any {
        return SmartAddressRepository(
            api = scope.get<SmartAddressApi>(),
            preferenceStorage = scope.get<PreferenceStorage>(),
        )
    }
}
