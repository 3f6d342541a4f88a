package com.zenvinia.mytaxi.application.di

import api2.CorpRegisterService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import preferences.UserPreferences
import api.repository.SettingsApiHolder

// Single definition of the app module: the settings API holder.
internal val settingsApiHolderDefinition: Scope.(ParametersHolder) -> SettingsApiHolder = {
    SettingsApiHolder(get<UserPreferences>(), get<CorpRegisterService>())
}
