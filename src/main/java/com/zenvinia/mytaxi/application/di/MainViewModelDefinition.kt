package com.zenvinia.mytaxi.application.di

import notification.NotificationRepository
import repository2.UserRepository
import repository.ConfigService
import com.zenvinia.mytaxi.navigationFragments.ui.main.MainViewModel
import storage.UserStorage
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MainViewModelDefinition:(Scope, ParametersHolder) -> Any{
    /**
     * Four dependencies are resolved in constructor order. UserRepository comes from repository2,
     * and ConfigService from repository.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = MainViewModel(scope.get<UserRepository>(),scope.get<NotificationRepository>(),scope.get<ConfigService>(),scope.get<UserStorage>())
}
