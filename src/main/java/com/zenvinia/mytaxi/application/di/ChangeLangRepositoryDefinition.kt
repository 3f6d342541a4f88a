/*
 * Builds a ChangeLangRepositoryImpl for Koin around the ApiService found in the scope, and returns
 * it as Any for Koin to cast.
 */
package com.zenvinia.mytaxi.application.di

import com.zenvinia.mytaxi.navigationFragments.ui.settings.repository.ChangeLangRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import network.ApiService

internal object ChangeLangRepositoryDefinition:(Scope, ParametersHolder)  -> Any  {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = ChangeLangRepositoryImpl(scope.get<ApiService>())
}
