/*
 * Creates a UserViewModel for Koin from the UserRepository bound in the scope, and produces a new
 * instance each time it is invoked.
 */
package com.zenvinia.mytaxi.application.di

import com.zenvinia.mytaxi.mvvm.user.viewmodel.UserViewModel
import repository.UserRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UserViewModelDefinition: (Scope, ParametersHolder) -> Any  {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = UserViewModel(scope.get<UserRepository>())
}
