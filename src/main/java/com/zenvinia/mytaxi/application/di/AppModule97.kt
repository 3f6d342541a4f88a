package com.zenvinia.mytaxi.application.di

import org.koin.core.parameter.ParametersHolder
import com.zenvinia.mytaxi.mvvm.order.manager.NewOrderManager
import com.zenvinia.mytaxi.ui.presenter.OrderStatusPresenter
import app.common.PreferenceStorage
import org.koin.core.scope.Scope
import api.repository.OrderDataSource
import uz.mytaxi.logger.manager.LogManager

// Single definition of the app module: the order status presenter.
internal val orderStatusPresenterDefinition: Scope.(ParametersHolder) -> OrderStatusPresenter = {
    OrderStatusPresenter(
        get<OrderDataSource>(),
        get<LogManager>(),
        get<PreferenceStorage>(),
        get<NewOrderManager>()
    )
}
