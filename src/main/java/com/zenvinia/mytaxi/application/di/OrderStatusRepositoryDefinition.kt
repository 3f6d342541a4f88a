/*
 * Builds an OrderStatusRepositoryImpl for Koin from the CommentDao, UserDao and OrderApiService in
 * the scope, with the two DAOs first to match the constructor's parameter order.
 */
package com.zenvinia.mytaxi.application.di

import app.dao.CommentDao
import app.dao.UserDao
import com.zenvinia.mytaxi.navigationFragments.ui.orderStatus.repository.OrderStatusRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import network.OrderApiService

internal object OrderStatusRepositoryDefinition:(Scope, ParametersHolder) -> Any{
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = OrderStatusRepositoryImpl(scope.get<CommentDao>(),
        scope.get<UserDao>(),scope.get<OrderApiService>())


}
