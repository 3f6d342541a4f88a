/*
 * Builds a LocationRepositoryImpl around the FusedLocationProviderClient resolved from the Koin
 * scope, so a FusedLocationProviderClient binding must exist there or resolution throws.
 */
package com.zenvinia.mytaxi.application.di

import com.google.android.gms.location.FusedLocationProviderClient
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.data.repository.LocationRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LocationRepositoryDefinition:(Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = LocationRepositoryImpl(scope.get<FusedLocationProviderClient>())

}
