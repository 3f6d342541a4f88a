package com.zenvinia.mytaxi.application.di

import api2.ClientService
import api2.SessionService
import org.koin.core.parameter.ParametersHolder
import app.common.PreferenceStorage
import org.koin.core.scope.Scope
import api.repository.UserRepository

// Single definition of the app module: the user repository.
internal val userRepositoryDefinition: Scope.(ParametersHolder) -> UserRepository = {
    UserRepository(get<PreferenceStorage>(), get<SessionService>(), get<ClientService>())
}
