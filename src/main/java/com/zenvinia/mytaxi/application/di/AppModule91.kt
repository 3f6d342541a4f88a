package com.zenvinia.mytaxi.application.di

import api2.ClientService
import org.koin.core.parameter.ParametersHolder
import app.common.PreferenceStorage
import org.koin.core.scope.Scope
import api.repository.DataSource

// Single definition of the app module: the general data source.
internal val dataSourceDefinition: Scope.(ParametersHolder) -> DataSource = {
    DataSource(get<PreferenceStorage>(), get<ClientService>())
}
