/*
 * Assembles a CreateOrderViewModel for Koin from seven scoped dependencies: the address
 * repository, data source, logger, preference storage, order creation repository, location
 * repository and time settings.
 */
package com.zenvinia.mytaxi.application.di

import api.repository.DataSource
import app.common.PreferenceStorage
import app.featureflags.TimeSettings
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder.CreateOrderViewModel
import repository.CreateOrderRepository
import domain.LocationRepository
import com.zenvinia.mytaxi.navigationFragments.data.repository.AddressRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import uz.mytaxi.logger.manager.LogManager

internal object CreateOrderViewModelDefinition:(Scope, ParametersHolder) ->Any{
    /**
     * Arguments are positional and resolved left to right, and an unbound type stops construction
     * with an exception.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = CreateOrderViewModel(scope.get<AddressRepository>(),scope.get<DataSource>(),scope.get< LogManager>(),
        scope.get<PreferenceStorage>(),scope.get<CreateOrderRepository>(),scope.get<LocationRepository>(),scope.get<TimeSettings>())

}
