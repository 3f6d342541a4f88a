package com.zenvinia.mytaxi.application.di

import bl.a_2
import com.zenvinia.mytaxi.mvvm.address.manager.NewAddressManager
import app.dao.AddressDao
import org.koin.core.scope.Scope

// Single definition of the app module: the address manager.
internal val addressManagerDefinition: Scope.(a_2) -> NewAddressManager = {
    NewAddressManager(get<AddressDao>())
}
