/*
 * Creates VerifyCodeRepositoryImpl for Koin; userDao is looked up explicitly as UserDao, while
 * newUserApi takes its type from the constructor parameter it is passed to.
 */
package com.zenvinia.mytaxi.application.di

import app.dao.UserDao
import app.core.callback.TwoArgFunction
import com.zenvinia.mytaxi.navigationFragments.ui.register.repository.VerifyCodeRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object VerifyCodeRepositoryImplProvider : TwoArgFunction<Scope, ParametersHolder, Any> {
    override fun apply(scope: Scope, params: ParametersHolder): Any {
        return VerifyCodeRepositoryImpl(
            newUserApi = scope.get(),
            userDao = scope.get<UserDao>()
        )
    }
}
