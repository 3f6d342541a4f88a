package com.zenvinia.mytaxi.application.di

import api2.ClientService
import api2.SessionService
import bl.a_2
import app.common.PreferenceStorage
import org.koin.core.scope.Scope
import api.repository.UserRepository

// Single definition of the app module: the user repository.
internal val userRepositoryDefinition: Scope.(a_2) -> UserRepository = {
    UserRepository(get<PreferenceStorage>(), get<SessionService>(), get<ClientService>())
}
