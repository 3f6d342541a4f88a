/*
 * Builds a RateOrderViewModel for Koin, passing the LogManager before the RateRepository to match
 * the constructor, with both resolved from the scope.
 */
package com.zenvinia.mytaxi.application.di

import com.zenvinia.mytaxi.navigationFragments.data.repository.RateRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ui.RateOrderViewModel
import uz.mytaxi.logger.manager.LogManager

internal object RateOrderViewModelDefinition:(Scope, ParametersHolder) ->Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = RateOrderViewModel(scope.get<LogManager>(),scope.get<RateRepository>())


}
