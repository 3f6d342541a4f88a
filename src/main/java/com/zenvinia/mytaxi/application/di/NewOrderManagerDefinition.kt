/*
 * Creates a NewOrderManager over the CommentDao resolved from the Koin scope, and builds a fresh
 * instance on every invocation.
 */
package com.zenvinia.mytaxi.application.di

import app.dao.CommentDao
import com.zenvinia.mytaxi.mvvm.order.manager.NewOrderManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NewOrderManagerDefinition:(Scope, ParametersHolder) ->Any{
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = NewOrderManager(scope.get<CommentDao>())

}
