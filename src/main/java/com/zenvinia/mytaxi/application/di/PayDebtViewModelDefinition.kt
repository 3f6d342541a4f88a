/*
 * Creates a PayDebtViewModel for Koin from the DataSource, LogManager and ErrorMessageManager in
 * the scope, and if any of them is unbound, scope.get throws before the constructor runs.
 */
package com.zenvinia.mytaxi.application.di

import app.debt.PayDebtViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import uz.mytaxi.error_message.ErrorMessageManager
import uz.mytaxi.logger.manager.LogManager
import api.repository.DataSource

internal object PayDebtViewModelDefinition:(Scope, ParametersHolder) ->Any{
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = PayDebtViewModel(scope.get<DataSource>(),scope.get<LogManager>(),scope.get<ErrorMessageManager>())

}
