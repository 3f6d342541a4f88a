/*
 * Builds a NewUserManager for Koin from the UserDao in the scope, and resolution throws if no
 * UserDao is registered.
 */
package com.zenvinia.mytaxi.application.di

import app.dao.UserDao
import com.zenvinia.mytaxi.mvvm.user.manager.NewUserManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NewUserManagerDefinition:(Scope, ParametersHolder) ->Any{
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = NewUserManager(scope.get<UserDao>())

}
