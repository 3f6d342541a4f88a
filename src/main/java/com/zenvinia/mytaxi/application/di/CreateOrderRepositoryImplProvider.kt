/*
 * Assembles CreateOrderRepositoryImpl for Koin from an OrderApi, a CheckInternet helper and two
 * DAOs, each resolved from the scope by explicit type.
 */
package com.zenvinia.mytaxi.application.di

import app.dao.CommentDao
import app.dao.OrderDao
import app.core.callback.TwoArgFunction
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.data.repository.CreateOrderRepositoryImpl
import api.OrderApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import xyz.valnelix.checkinternet.CheckInternet

internal object CreateOrderRepositoryImplProvider : TwoArgFunction<Scope, ParametersHolder, Any> {
    override fun apply(scope: Scope, params: ParametersHolder): Any {
        // The arguments are named, so each binding goes to the parameter written beside it,
        // regardless of constructor order.
        return CreateOrderRepositoryImpl(
            api = scope.get<OrderApi>(),
            internet = scope.get<CheckInternet>(),
            promoCodeDao = scope.get<OrderDao>(),
            orderDao = scope.get<CommentDao>()
        )
    }
}
