package com.zenvinia.mytaxi.application.di

import org.koin.core.parameter.ParametersHolder
import com.zenvinia.mytaxi.mvvm.address.manager.NewAddressManager
import app.dao.AddressDao
import org.koin.core.scope.Scope

// Single definition of the app module: the address manager.
internal val addressManagerDefinition: Scope.(ParametersHolder) -> NewAddressManager = {
    NewAddressManager(get<AddressDao>())
}
