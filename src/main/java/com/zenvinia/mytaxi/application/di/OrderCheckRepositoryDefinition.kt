/*
 * Creates an OrderCheckRepositoryImpl for Koin from the OrderApiService and the CommentDao found
 * in the scope, passed in that positional order.
 */
package com.zenvinia.mytaxi.application.di

import app.dao.CommentDao
import com.zenvinia.mytaxi.navigationFragments.ui.orderCheck.repository.OrderCheckRepositoryImpl
import network.OrderApiService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OrderCheckRepositoryDefinition: (Scope, ParametersHolder) -> Any  {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = OrderCheckRepositoryImpl(scope.get<OrderApiService>(),scope.get<CommentDao>())
}
