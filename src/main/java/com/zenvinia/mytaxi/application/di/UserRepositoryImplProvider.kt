/*
 * Builds UserRepositoryImpl from a UserDao and ProfileService as userApi; the same two dependency
 * types also back ProfileRepositoryImpl in this package.
 */
package com.zenvinia.mytaxi.application.di

import app.core.callback.TwoArgFunction
import app.dao.UserDao
import api2.ProfileService
import com.zenvinia.mytaxi.mvvm.user.repository.UserRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UserRepositoryImplProvider : TwoArgFunction<Scope, ParametersHolder, Any> {
    override fun apply(scope: Scope, params: ParametersHolder): Any {
        return UserRepositoryImpl(
            userDao = scope.get<UserDao>(),
            userApi = scope.get<ProfileService>()
        )
    }
}
