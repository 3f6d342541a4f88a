/*
 * Produces an EditPhoneNumberRepositoryImpl for Koin that wraps the PhoneUpdateApi resolved from
 * the scope, and creation throws if no PhoneUpdateApi binding exists.
 */
package com.zenvinia.mytaxi.application.di

import api.phone.PhoneUpdateApi
import com.zenvinia.mytaxi.navigationFragments.ui.editPhoneNumber.repository.EditPhoneNumberRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EditPhoneNumberRepositoryDefinition:(Scope, ParametersHolder) -> Any{
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = EditPhoneNumberRepositoryImpl(scope.get<PhoneUpdateApi>())


}
