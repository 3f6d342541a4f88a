package com.zenvinia.mytaxi.application.di

import api2.ClientService
import api2.OrderService
import org.koin.core.parameter.ParametersHolder
import app.common.PreferenceStorage
import org.koin.core.scope.Scope
import api.repository.OrderDataSource

// Single definition of the app module: the order data source.
internal val orderDataSourceDefinition: Scope.(ParametersHolder) -> OrderDataSource = {
    OrderDataSource(get<PreferenceStorage>(), get<OrderService>(), get<ClientService>())
}
