package com.zenvinia.mytaxi.application.di

import api2.ClientService
import bl.a_2
import app.common.PreferenceStorage
import org.koin.core.scope.Scope
import api.repository.DataSource

// Single definition of the app module: the general data source.
internal val dataSourceDefinition: Scope.(a_2) -> DataSource = {
    DataSource(get<PreferenceStorage>(), get<ClientService>())
}
