package com.zenvinia.mytaxi.application.di

import datasource.DataSource
import app.common.PreferenceStorage
import app.featureflags.TimeSettings
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder.CreateOrderViewModel
import order.CreateOrderRepository
import order.OrderRepository
import repository.AddressRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import uz.mytaxi.logger.manager.LogManager

internal object CreateOrderViewModelDefinition:(Scope, ParametersHolder) ->Any{
    /**
     * Seven scope lookups happen in constructor order. If any one is unbound, such as
     * TimeSettings, the whole resolution throws. Parameters are unused.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = CreateOrderViewModel(scope.get<AddressRepository>(),scope.get<DataSource>(),scope.get< LogManager>(),
        scope.get<PreferenceStorage>(),scope.get<CreateOrderRepository>(),scope.get<OrderRepository>(),scope.get<TimeSettings>())

}
