/*
 * Creates an AddressRepositoryRoomImpl for Koin from a local AddressDao and the remote
 * ClientService, both resolved from the scope.
 */
package com.zenvinia.mytaxi.application.di

import api2.ClientService
import app.dao.AddressDao
import app.core.callback.TwoArgFunction
import com.zenvinia.mytaxi.mvvm.address.repository.AddressRepositoryRoomImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AddressRepositoryRoomImplProvider : TwoArgFunction<Scope, ParametersHolder, Any> {
    override fun apply(scope: Scope, params: ParametersHolder): Any {
        // Explicit type arguments fix each lookup even though the arguments are passed by
        // position.
        return AddressRepositoryRoomImpl(scope.get<AddressDao>(), scope.get<ClientService>())
    }
}
