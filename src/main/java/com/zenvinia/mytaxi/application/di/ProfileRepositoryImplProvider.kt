/*
 * Creates ProfileRepositoryImpl from a UserDao for local user data and ProfileService as
 * newUserApi, both resolved from the Koin scope by explicit type.
 */
package com.zenvinia.mytaxi.application.di

import api2.ProfileService
import app.dao.UserDao
import app.core.callback.TwoArgFunction
import com.zenvinia.mytaxi.navigationFragments.ui.profile.repository.ProfileRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProfileRepositoryImplProvider : TwoArgFunction<Scope, ParametersHolder, Any> {
    override fun apply(scope: Scope, params: ParametersHolder): Any {
        // Each call to apply constructs a new instance; whether that instance is shared depends on
        // how the definition is registered.
        return ProfileRepositoryImpl(
            userDao = scope.get<UserDao>(),
            newUserApi = scope.get<ProfileService>()
        )
    }
}
