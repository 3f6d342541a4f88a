package com.zenvinia.mytaxi.application.di

import app.dao.CommentDao
import app.dao.OrderDao
import app.core.callback.TwoArgFunction
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.data.repository.CreateOrderRepositoryImpl
import order.CreateOrderApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import xyz.valnelix.checkinternet.CheckInternet

internal object CreateOrderRepositoryImplProvider : TwoArgFunction<Scope, ParametersHolder, Any> {
    override fun apply(scope: Scope, params: ParametersHolder): Any {
        // Each dependency resolves when this runs; CheckInternet must itself be bound in the
        // scope, and CommentDao here is not CommentDao2.
        return CreateOrderRepositoryImpl(
            createOrderApi = scope.get<CreateOrderApi>(),
            checkInternet = scope.get<CheckInternet>(),
            orderDao = scope.get<OrderDao>(),
            commentDao = scope.get<CommentDao>()
        )
    }
}
