/*
 * Builds a MainViewModel for Koin from the user repository, notification repository, config
 * service and preference storage found in the scope.
 */
package com.zenvinia.mytaxi.application.di

import domain.NotificationRepository
import repository.UserRepository
import payment.ConfigService
import com.zenvinia.mytaxi.navigationFragments.ui.main.MainViewModel
import app.common.PreferenceStorage
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Takes the shape of Koin's (Scope, ParametersHolder) definition function, with its result typed
 * as Any.
 */
internal object MainViewModelDefinition:(Scope, ParametersHolder) -> Any{
    /**
     * Four dependencies are resolved in constructor order.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = MainViewModel(scope.get<UserRepository>(),scope.get<NotificationRepository>(),scope.get<ConfigService>(),scope.get<PreferenceStorage>())
}
