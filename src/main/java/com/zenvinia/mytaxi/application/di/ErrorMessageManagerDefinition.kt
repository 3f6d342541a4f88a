/*
 * Creates an ErrorMessageManager for Koin from the UserSessionSource and AppPreferences registered
 * in the scope, passed positionally in constructor order.
 */
package com.zenvinia.mytaxi.application.di

import app.dao.UserSessionSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import preferences.AppPreferences
import uz.mytaxi.error_message.ErrorMessageManager

internal object ErrorMessageManagerDefinition: (Scope, ParametersHolder) ->Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = ErrorMessageManager(scope.get<UserSessionSource>(),scope.get<AppPreferences>())
}
