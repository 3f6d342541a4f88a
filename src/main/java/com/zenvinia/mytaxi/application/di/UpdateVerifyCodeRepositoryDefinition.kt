/*
 * Builds an UpdateVerifyCodeRepositoryImpl for Koin from the PhoneUpdateVerifyApi and the UserDao
 * resolved in the scope, passed positionally to the constructor in that order.
 */
package com.zenvinia.mytaxi.application.di

import api.phone.PhoneUpdateVerifyApi
import app.dao.UserDao
import com.zenvinia.mytaxi.navigationFragments.ui.editPhoneNumber.repository.UpdateVerifyCodeRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UpdateVerifyCodeRepositoryDefinition: (Scope, ParametersHolder)  -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = UpdateVerifyCodeRepositoryImpl(scope.get<PhoneUpdateVerifyApi>(),scope.get<UserDao>())

}
